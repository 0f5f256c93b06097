/*
 * Holds typed references to the five views of the discovery layout and provides static factories
 * that return an instance. As in the detail binding, the inflate overloads build the tree and the
 * binding together, bind wraps an existing tree, and the overloads without a component use the
 * DataBindingUtil default. The subclass supplies the views through the constructor, and the final
 * fields keep them for the binding's lifetime.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.module.discover.tab.HomeTabLayout;
import com.lihang.ShadowLayout;
import com.youth.banner.Banner;

public abstract class FragmentDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final MotionLayout motionContainer;

  @NonNull
  public final HomeTabLayout tlDiscovery;

  @NonNull
  public final ShadowLayout tvUnlock;

  /**
   * The parameter order must match the subclass call. Each view has a different type here, so a
   * swap would fail to compile, but only if the casts also differ.
   */
  public FragmentDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, FrameLayout frContainer, MotionLayout motionContainer,
      HomeTabLayout tlDiscovery, ShadowLayout tvUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.frContainer = frContainer;
    this.motionContainer = motionContainer;
    this.tlDiscovery = tlDiscovery;
    this.tvUnlock = tvUnlock;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the new root is added to parent or only takes its layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This fixed resource constant names the layout, and every factory in this class uses it.
    return ViewDataBinding.<FragmentDiscoveryBinding>inflateInternal(inflater, 2131558582, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach means the caller must place the returned root itself.
    return ViewDataBinding.<FragmentDiscoveryBinding>inflateInternal(inflater, 2131558582, null, false, component);
  }

  public static FragmentDiscoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches because the layout id passed in is this class's own layout.
    return (FragmentDiscoveryBinding)bind(component, view, 2131558582);
  }
}
