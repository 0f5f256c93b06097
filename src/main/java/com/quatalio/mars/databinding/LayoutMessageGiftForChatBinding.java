/*
 * Exposes five views of a gift layout: a TabLayout, a ViewPager, a LinearLayout and two TextViews.
 * It also provides static factories that inflate the layout or attach to an existing view.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated twins, and those call the base-class inflateInternal or bind. The concrete subclass
 * in this package supplies the instance and fills the final fields.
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
 * Binding for layout/layout_message_gift_for_chat.xml: the chat's gift panel.
 */
public abstract class LayoutMessageGiftForChatBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout btmLayout;

  @NonNull
  public final android.widget.TextView btnRecharge;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.TextView tvCoins;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Stores the five views as given. The subclass passes 0 for _localFieldCount because it observes
   * no fields.
   */
  public LayoutMessageGiftForChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout btmLayout, android.widget.TextView btnRecharge,
      com.google.android.material.tabs.TabLayout tabLayout, android.widget.TextView tvCoins,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btmLayout = btmLayout;
    this.btnRecharge = btnRecharge;
    this.tabLayout = tabLayout;
    this.tvCoins = tvCoins;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LayoutMessageGiftForChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMessageGiftForChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller receives a detached root and
    // must attach it. The number must match the one in every other factory here.
    return ViewDataBinding.<LayoutMessageGiftForChatBinding>inflateInternal(inflater, 2131558678, null, false, component);
  }

  @NonNull
  public static LayoutMessageGiftForChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMessageGiftForChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the library unchanged, so with attachToRoot true the inflated
    // view is also added to root.
    return ViewDataBinding.<LayoutMessageGiftForChatBinding>inflateInternal(inflater, 2131558678, root, attachToRoot, component);
  }

  public static LayoutMessageGiftForChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMessageGiftForChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the library returns a binding of another type for this
    // view.
    return (LayoutMessageGiftForChatBinding)bind(component, view, 2131558678);
  }
}
