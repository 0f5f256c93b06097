/*
 * Gives typed access to the single Lottie view of the emoji item layout and creates instances of
 * it. The three-argument and one-argument inflate, and the one-argument bind, fill in
 * DataBindingUtil's default component and pass on to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding, which returns the concrete binding subclass.
 */
package com.live.lib_im_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.lib_im_message.R;

/**
 * Binding of item_dynamic_emoji, written by hand in the form the data-binding compiler generates.
 */
public abstract class ItemDynamicEmojiBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned; the concrete subclass supplies it from slot
   * 1 of its mapped views.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieEmoji;

  protected ItemDynamicEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView lottieEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieEmoji = lottieEmoji;
  }

  @NonNull
  public static ItemDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDynamicEmojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step; when attachToRoot is true the
    // inflated view is also added to root.
    return ViewDataBinding.<ItemDynamicEmojiBinding>inflateInternal(inflater, R.layout.item_dynamic_emoji, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout attributes are not applied against a parent, so
    // they take effect only once the caller adds the view with params of its own.
    return ViewDataBinding.<ItemDynamicEmojiBinding>inflateInternal(inflater, R.layout.item_dynamic_emoji, null, false, component);
  }

  @Deprecated
  public static ItemDynamicEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDynamicEmojiBinding)bind(component, view, R.layout.item_dynamic_emoji);
  }
}
