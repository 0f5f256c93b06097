/*
 * Declares the binding for a layout whose id-mapped views are exposed as six final public fields:
 * a Fresco SimpleDraweeView icon, a label image, a progress bar and three text views. The subclass
 * passes them to the constructor, which assigns each once, so they stay fixed for the binding's
 * life. Static inflate and bind factories forward through the default component to
 * ViewDataBinding.inflateInternal or bind with one fixed layout resource id, and cast the result
 * to this type.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/item_official_message.xml.
 */
public abstract class ItemOfficialMessageBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivIcon;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMsgTimestamp;

  /**
   * Arguments are taken in field order, not in the order the views sit in the bindings array. A
   * subclass must match each view to its parameter by type and position.
   */
  public ItemOfficialMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivIcon, ImageView ivLabel, ProgressBar progressBar, TextView tvButton,
      TextView tvDesc, TextView tvMsgTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivLabel = ivLabel;
    this.progressBar = progressBar;
    this.tvButton = tvButton;
    this.tvDesc = tvDesc;
    this.tvMsgTimestamp = tvMsgTimestamp;
  }

  @NonNull
  public static ItemOfficialMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOfficialMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root view.
    return ViewDataBinding.<ItemOfficialMessageBinding>inflateInternal(inflater, 2131558651, null, false, component);
  }

  @NonNull
  public static ItemOfficialMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOfficialMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOfficialMessageBinding>inflateInternal(inflater, 2131558651, root, attachToRoot, component);
  }

  public static ItemOfficialMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfficialMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOfficialMessageBinding)bind(component, view, 2131558651);
  }
}
