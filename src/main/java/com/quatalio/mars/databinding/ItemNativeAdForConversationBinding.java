/*
 * Supplies the abstract binding type for a layout with no views held as fields, plus static
 * factories that inflate the layout or bind an existing view. Each factory without a component
 * argument delegates to its overload with DataBindingUtil.getDefaultComponent(). Both inflate
 * paths end in ViewDataBinding.inflateInternal with the same layout resource id, and bind ends in
 * the library's bind with that id.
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
 * Binding for layout/item_native_ad_for_conversation.xml, which has no views looked up by id.
 */
public abstract class ItemNativeAdForConversationBinding extends ViewDataBinding {
  public ItemNativeAdForConversationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemNativeAdForConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNativeAdForConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a view with no parent, which the caller must
    // attach itself.
    return ViewDataBinding.<ItemNativeAdForConversationBinding>inflateInternal(inflater, 2131558649, null, false, component);
  }

  @NonNull
  public static ItemNativeAdForConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNativeAdForConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNativeAdForConversationBinding>inflateInternal(inflater, 2131558649, root, attachToRoot, component);
  }

  public static ItemNativeAdForConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNativeAdForConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the layout with this id.
    return (ItemNativeAdForConversationBinding)bind(component, view, 2131558649);
  }
}
