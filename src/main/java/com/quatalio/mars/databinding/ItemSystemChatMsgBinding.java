/*
 * Gives typed access to the single TextView of a chat message layout, plus static factories that
 * inflate the layout or bind an existing view. Each non-deprecated factory supplies
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload that calls
 * ViewDataBinding with one fixed layout integer. ItemSystemChatMsgBindingImpl finds the TextView
 * and passes it in.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/item_system_chat_msg.xml.
 */
public abstract class ItemSystemChatMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Only subclasses provide the view; the final field keeps that same TextView for the binding's
   * life.
   */
  public ItemSystemChatMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static ItemSystemChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSystemChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The integer must be identical in both inflate paths and in bind, or they would resolve
    // different layouts.
    return ViewDataBinding.<ItemSystemChatMsgBinding>inflateInternal(inflater, 2131558659, null, false, component);
  }

  @NonNull
  public static ItemSystemChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSystemChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is returned without being added to root.
    return ViewDataBinding.<ItemSystemChatMsgBinding>inflateInternal(inflater, 2131558659, root, attachToRoot, component);
  }

  public static ItemSystemChatMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSystemChatMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only while the integer maps to this binding class.
    return (ItemSystemChatMsgBinding)bind(component, view, 2131558659);
  }
}
