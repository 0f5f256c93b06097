/*
 * Provides static inflate and bind entry points for a login dialog layout that exposes no views as
 * fields. The overloads without a component fill in the default component and call deprecated
 * overloads. Those overloads pass the library one numeric layout id.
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
 * Binding for layout/dialog_account_login.xml, which has no views looked up by id.
 */
public abstract class DialogAccountLoginBinding extends ViewDataBinding {
  /**
   * Takes no view parameters because nothing in this layout is exposed as a field.
   */
  public DialogAccountLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller reaches views through getRoot(), since there are no typed
    // fields.
    return ViewDataBinding.<DialogAccountLoginBinding>inflateInternal(inflater, 2131558535, null, false, component);
  }

  @NonNull
  public static DialogAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller pass a parent for layout params and choose whether to attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAccountLoginBinding>inflateInternal(inflater, 2131558535, root, attachToRoot, component);
  }

  public static DialogAccountLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAccountLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's general binding for this layout id back to this type.
    return (DialogAccountLoginBinding)bind(component, view, 2131558535);
  }
}
