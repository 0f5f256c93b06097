/*
 * Exposes five views of one layout, among them a TabLayout, a ViewPager and a plain View, as
 * public final fields, with static inflate and bind factories. Every factory reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one integer layout id. Overloads
 * lacking a component fall back to DataBindingUtil.getDefaultComponent().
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
 * Binding for layout/video_gifts.xml: the call's gift panel.
 */
public abstract class VideoGiftsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnRecharge;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final View topBar;

  @NonNull
  public final android.widget.TextView tvCoins;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Arguments fill fields by position; topBar is typed only as View, so any view type can be
   * passed for it.
   */
  public VideoGiftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnRecharge, com.google.android.material.tabs.TabLayout tabLayout,
      View topBar, android.widget.TextView tvCoins, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecharge = btnRecharge;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvCoins = tvCoins;
    this.viewPager = viewPager;
  }

  @NonNull
  public static VideoGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached: a null parent and attachToRoot false are passed on through the
    // component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoGiftsBinding>inflateInternal(inflater, 2131558956, null, false, component);
  }

  @NonNull
  public static VideoGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged; with attachToRoot true the layout becomes a
    // child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoGiftsBinding>inflateInternal(inflater, 2131558956, root, attachToRoot, component);
  }

  public static VideoGiftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoGiftsBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as both inflateInternal calls, so all three must change together.
    return (VideoGiftsBinding)bind(component, view, 2131558956);
  }
}
