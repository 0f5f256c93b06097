/*
 * Declares the binding type for a chat message item whose only bound view is the message TextView.
 * Static methods return an instance either by inflating the layout or by binding an already
 * inflated view. The overloads without a component use the default DataBindingComponent and
 * forward to the ones that take a component. Those pass this layout's resource id to the
 * ViewDataBinding helpers and cast the result.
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

public abstract class ItemChatMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsgContent;

  public ItemChatMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsgContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsgContent = tvMsgContent;
  }

  @NonNull
  public static ItemChatMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the given view under this class's layout id; the cast
    // succeeds only if that binding is of this type.
    return (ItemChatMsgBinding)bind(component, view, 2131558620);
  }

  @Deprecated
  @NonNull
  public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemChatMsgBinding)inflateInternal(inflater, 2131558620, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated root stays detached and its layout_ attributes
    // are not applied.
    return (ItemChatMsgBinding)inflateInternal(inflater, 2131558620, null, false, component);
  }
}
