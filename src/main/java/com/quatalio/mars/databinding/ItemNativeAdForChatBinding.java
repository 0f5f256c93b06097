/*
 * Declares the binding for the native ad item used in chat, which exposes a single FrameLayout,
 * together with static factories. Each inflate or bind overload without a component fetches
 * DataBindingUtil's default component and delegates to the variant that takes one. That variant
 * calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with one fixed integer shared by
 * every entry point here.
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
 * Binding for layout/item_native_ad_for_chat.xml.
 */
public abstract class ItemNativeAdForChatBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentView;

  public ItemNativeAdForChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout contentView) {
    // The local field count goes to the base class unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }

  @NonNull
  public static ItemNativeAdForChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNativeAdForChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ItemNativeAdForChatBinding>inflateInternal(inflater, 2131558648, null, false, component);
  }

  @NonNull
  public static ItemNativeAdForChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNativeAdForChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the view is added
    // to it.
    return ViewDataBinding.<ItemNativeAdForChatBinding>inflateInternal(inflater, 2131558648, root, attachToRoot, component);
  }

  public static ItemNativeAdForChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNativeAdForChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (ItemNativeAdForChatBinding)bind(component, view, 2131558648);
  }
}
