/*
 * Holds fourteen view references for the connecting layout, plus one bindable variable, mClick.
 * The setter for mClick is left to the subclass, which marks the binding dirty and notifies
 * observers. The constructor takes the views in a parameter order that differs from the field
 * order, so any subclass must follow the parameter list. The inflate and bind overloads all reach
 * ViewDataBinding with one layout id, and the short forms supply the default component.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.click.KeyboardVisibilityListener;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/fragment_connecting.xml, with the variable click that the call screen sets.
 */
public abstract class FragmentConnectingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView callingAnim;

  /**
   * The only field whose view class is from this app's own module rather than a library.
   */
  @NonNull
  public final com.quatalio.mars.module.live.view.RippleLayout cvAvatarBg;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView viewShake;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final Space space;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llHangup;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvAwaiting;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView userSex;

  @Bindable
  protected KeyboardVisibilityListener mClick;

  /**
   * container, viewShake, llAnswer and space come last here, even though they are declared first
   * among the fields.
   */
  public FragmentConnectingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView callingAnim, com.quatalio.mars.module.live.view.RippleLayout cvAvatarBg, SimpleDraweeView ivAvatar,
      SimpleDraweeView ivBg, ImageView ivVip, LinearLayout llHangup, Space topSpace,
      TextView tvAwaiting, TextView tvName, ImageView userSex, FrameLayout container, ImageView viewShake,
      LinearLayout llAnswer, Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callingAnim = callingAnim;
    this.cvAvatarBg = cvAvatarBg;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivVip = ivVip;
    this.llHangup = llHangup;
    this.topSpace = topSpace;
    this.tvAwaiting = tvAwaiting;
    this.tvName = tvName;
    this.userSex = userSex;
    this.container = container;
    this.viewShake = viewShake;
    this.llAnswer = llAnswer;
    this.space = space;
  }

  /**
   * The subclass implements this by storing the value, setting its dirty bit, notifying observers
   * and requesting a rebind.
   */
  public abstract void setClick(@Nullable KeyboardVisibilityListener click);

  /**
   * Returns the last value set, which is null before any setClick call.
   */
  @Nullable
  public KeyboardVisibilityListener getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<FragmentConnectingBinding>inflateInternal(inflater, 2131558576, null, false, component);
  }

  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the root is added to root; when it is false, root only provides
    // layout params.
    return ViewDataBinding.<FragmentConnectingBinding>inflateInternal(inflater, 2131558576, root, attachToRoot, component);
  }

  public static FragmentConnectingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectingBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class with this layout's id and narrows the result.
    return (FragmentConnectingBinding)bind(component, view, 2131558576);
  }
}
