/*
 * Abstract binding that exposes three views of one dialog layout as final fields and offers static
 * factories to create it. The inflate paths and the bind path end in base-class calls that carry
 * the same numeric layout value, 2131558538, so all three uses must stay identical. The overloads
 * without a component argument fetch DataBindingUtil.getDefaultComponent() and pass it to the
 * @Deprecated overloads.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/dialog_blur_reminder.xml.
 */
public abstract class DialogBlurReminderBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView keep;

  @NonNull
  public final TextView remove;

  /**
   * Stores the views as given; the subclass supplies them from its mapped bindings array, and
   * _localFieldCount is the number of observed fields.
   */
  public DialogBlurReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox check, TextView keep, TextView remove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.keep = keep;
    this.remove = remove;
  }

  @NonNull
  public static DialogBlurReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBlurReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree, so the caller must add
    // the root to a window or container itself.
    return ViewDataBinding.<DialogBlurReminderBinding>inflateInternal(inflater, 2131558538, null, false, component);
  }

  @NonNull
  public static DialogBlurReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBlurReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBlurReminderBinding>inflateInternal(inflater, 2131558538, root, attachToRoot, component);
  }

  public static DialogBlurReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBlurReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // Three arguments of types Object, View and int match no overload here, so this resolves to
    // ViewDataBinding's static bind; the cast assumes that call returns this binding type.
    return (DialogBlurReminderBinding)bind(component, view, 2131558538);
  }
}
