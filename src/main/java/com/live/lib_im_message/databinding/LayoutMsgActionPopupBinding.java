/*
 * Creates the binding for the message action popup. The binding declares no view fields, so the
 * root view from getRoot is its only handle on the layout. The non-deprecated inflate and bind
 * overloads add DataBindingUtil's default component and forward to the deprecated ones, which pass
 * one fixed numeric layout id to ViewDataBinding's inflateInternal or bind.
 */
package com.live.lib_im_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/layout_msg_action_popup.xml, which has no views looked up by id.
 */
public abstract class LayoutMsgActionPopupBinding extends ViewDataBinding {
  public LayoutMsgActionPopupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutMsgActionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMsgActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, nothing is attached, and the caller adds the returned root itself.
    return ViewDataBinding.<LayoutMsgActionPopupBinding>inflateInternal(inflater, 2131558679, null, false, component);
  }

  @NonNull
  public static LayoutMsgActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMsgActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMsgActionPopupBinding>inflateInternal(inflater, 2131558679, root, attachToRoot, component);
  }

  public static LayoutMsgActionPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMsgActionPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from this layout id and does not inflate anything new.
    return (LayoutMsgActionPopupBinding)bind(component, view, 2131558679);
  }
}
