/*
 * Typed holder for four views of a waiting screen: an ExoVideoView, two Fresco SimpleDraweeViews
 * and a plain View. Each is a public final field set once by the constructor. The inflate
 * overloads build the tree with ViewDataBinding.inflateInternal, the bind overloads wrap one
 * already built, and all of them pass a single layout id integer. Overloads without a component
 * argument supply DataBindingUtil's default component to the deprecated overload. Unlike the other
 * bindings here, the fields are not in alphabetical order, and the subclass follows this parameter
 * order.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_waiting.xml.
 */
public abstract class FragmentWaitingBinding extends ViewDataBinding {
  @NonNull
  public final com.quatalio.mars.views.player.ExoVideoView waitingVideoView;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView waitingIvBg;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView waitingIvAvatar;

  /**
   * Typed as plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View sv;

  /**
   * waitingIvBg and waitingIvAvatar are both SimpleDraweeView, so swapping them at a call site
   * would compile and exchange the two images.
   */
  public FragmentWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.quatalio.mars.views.player.ExoVideoView waitingVideoView,
      com.facebook.drawee.view.SimpleDraweeView waitingIvBg,
      com.facebook.drawee.view.SimpleDraweeView waitingIvAvatar, View sv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.waitingVideoView = waitingVideoView;
    this.waitingIvBg = waitingIvBg;
    this.waitingIvAvatar = waitingIvAvatar;
    this.sv = sv;
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument form, so the result is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root for the caller to add.
    return ViewDataBinding.<FragmentWaitingBinding>inflateInternal(inflater, 2131558605, null, false, component);
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree joins root. Otherwise root, if non-null, only
    // provides layout parameters.
    return ViewDataBinding.<FragmentWaitingBinding>inflateInternal(inflater, 2131558605, root, attachToRoot, component);
  }

  public static FragmentWaitingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaitingBinding bind(@NonNull View view, @Nullable Object component) {
    // Shares the layout id with inflate, and casts the binding found or created for view to this
    // type.
    return (FragmentWaitingBinding)bind(component, view, 2131558605);
  }
}
