/*
 * Exposes three views of the countdown layout as typed fields: a Lottie animation, the root
 * LinearLayout and a text view. Static factories inflate that layout or wrap an existing view.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with one numeric
 * layout id, and the binding resolved for that id fills the fields through the constructor.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for layout/view_count_down.xml.
 */
public abstract class ViewCountDownBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView ivCountdown;

  /**
   * Holds the layout's root LinearLayout itself, so callers reach it with its concrete type rather
   * than as the plain View that getRoot() returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Subclasses pass the three views they have already found; the superclass is set up first, then
   * each final field is assigned once.
   */
  public ViewCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView ivCountdown, LinearLayout root, TextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCountdown = ivCountdown;
    this.root = root;
    this.tvCountDown = tvCountDown;
  }

  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached result: there is no parent and attachToRoot is false.
    return ViewDataBinding.<ViewCountDownBinding>inflateInternal(inflater, 2131558961, null, false, component);
  }

  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCountDownBinding>inflateInternal(inflater, 2131558961, root, attachToRoot, component);
  }

  public static ViewCountDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCountDownBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree already inflated from this layout instead of inflating it again.
    return (ViewCountDownBinding)bind(component, view, 2131558961);
  }
}
