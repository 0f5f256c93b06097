/*
 * Holds the refuse and request buttons of one dialog layout as final fields and provides static
 * factories to inflate that layout or bind an existing view to it. The component-free overloads
 * pass DataBindingUtil.getDefaultComponent() to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with a fixed resource number and return
 * the concrete binding typed as this class.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_reminder_dialog.xml.
 */
public abstract class FragmentReminderDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final Button btnRequest;

  /**
   * Stores the buttons as given; the subclass must pass btnRefuse first and btnRequest second.
   */
  public FragmentReminderDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRefuse, Button btnRequest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefuse = btnRefuse;
    this.btnRequest = btnRequest;
  }

  @NonNull
  public static FragmentReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent and attachToRoot false yields a detached root without
    // parent-resolved layout parameters.
    return ViewDataBinding.<FragmentReminderDialogBinding>inflateInternal(inflater, 2131558600, null, false, component);
  }

  @NonNull
  public static FragmentReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same resource number appears in every inflate and bind overload and must be changed in
    // all of them together.
    return ViewDataBinding.<FragmentReminderDialogBinding>inflateInternal(inflater, 2131558600, root, attachToRoot, component);
  }

  public static FragmentReminderDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReminderDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's general ViewDataBinding result to this class.
    return (FragmentReminderDialogBinding)bind(component, view, 2131558600);
  }
}
