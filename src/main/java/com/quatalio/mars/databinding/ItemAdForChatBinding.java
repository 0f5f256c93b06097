/*
 * Provides a binding for the chat ad layout that declares no child view fields, so callers reach
 * its views only through the root. Overloads without a component supply DataBindingUtil's default
 * and forward to the variants that pass the layout resource id to inflateInternal or bind.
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
 * Binding for layout/item_ad_for_chat.xml, which has no views looked up by id.
 */
public abstract class ItemAdForChatBinding extends ViewDataBinding {
  /**
   * Nothing beyond the base state is stored, as the layout names no views.
   */
  public ItemAdForChatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemAdForChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdForChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAdForChatBinding>inflateInternal(inflater, 2131558616, null, false, component);
  }

  @NonNull
  public static ItemAdForChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdForChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the new view to root only when root is non-null; otherwise it is returned
    // detached.
    return ViewDataBinding.<ItemAdForChatBinding>inflateInternal(inflater, 2131558616, root, attachToRoot, component);
  }

  public static ItemAdForChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdForChatBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of this layout; the id selects which binding the library builds.
    return (ItemAdForChatBinding)bind(component, view, 2131558616);
  }
}
