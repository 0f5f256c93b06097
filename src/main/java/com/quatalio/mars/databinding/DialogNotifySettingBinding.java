/*
 * Abstract binding holding a single TextView, open, of one dialog layout, with static factories
 * that inflate it or bind an existing view using the numeric layout value 2131558548. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the @Deprecated overloads,
 * which make the base-class call.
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
 * Binding for layout/dialog_notify_setting.xml.
 */
public abstract class DialogNotifySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView open;

  /**
   * Stores the one view that the subclass finds in the inflated tree.
   */
  public DialogNotifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView open) {
    super(_bindingComponent, _root, _localFieldCount);
    this.open = open;
  }

  @NonNull
  public static DialogNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNotifySettingBinding>inflateInternal(inflater, 2131558548, null, false, component);
  }

  @NonNull
  public static DialogNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root is added to root before the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNotifySettingBinding>inflateInternal(inflater, 2131558548, root, attachToRoot, component);
  }

  public static DialogNotifySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNotifySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Three arguments select ViewDataBinding's static bind, so this does not call back into the
    // overloads here; the cast assumes the result is this type.
    return (DialogNotifySettingBinding)bind(component, view, 2131558548);
  }
}
