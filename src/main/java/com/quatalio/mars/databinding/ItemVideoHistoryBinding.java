/*
 * Gives typed access to five views of a call history row: three TextViews, an ImageView and a
 * SimpleDraweeView. It also offers static factories that inflate the layout or bind an existing
 * view. Non-deprecated factories add DataBindingUtil.getDefaultComponent() and delegate to
 * deprecated overloads, which call ViewDataBinding with one fixed layout integer.
 * ItemVideoHistoryBindingImpl finds the views and passes them in.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/item_video_history.xml.
 */
public abstract class ItemVideoHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView lastTime;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final SimpleDraweeView riv;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView videoState;

  /**
   * Views must arrive in parameter order lastTime, onlineStatus, riv, userName, videoState.
   * Swapping two of the three TextViews would still compile but bind the wrong views.
   */
  public ItemVideoHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lastTime, ImageView onlineStatus, SimpleDraweeView riv, TextView userName,
      TextView videoState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastTime = lastTime;
    this.onlineStatus = onlineStatus;
    this.riv = riv;
    this.userName = userName;
    this.videoState = videoState;
  }

  @NonNull
  public static ItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This integer must match the other inflate overload and bind so that every path targets one
    // layout.
    return ViewDataBinding.<ItemVideoHistoryBinding>inflateInternal(inflater, 2131558661, null, false, component);
  }

  @NonNull
  public static ItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root gives only layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ItemVideoHistoryBinding>inflateInternal(inflater, 2131558661, root, attachToRoot, component);
  }

  public static ItemVideoHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only while the integer resolves to this binding class.
    return (ItemVideoHistoryBinding)bind(component, view, 2131558661);
  }
}
