/*
 * Holds typed handles to the four views of a layout: a body text, an editable input and two text
 * choices. It also supplies the usual inflate and bind factories for that layout. Each factory
 * routes to ViewDataBinding with the same numeric layout id, and the non-deprecated overloads
 * supply DataBindingUtil's default component. This class only stores the views; the subclass that
 * constructs it finds them.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDeleteAccountReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  /**
   * Unlike the other three fields this is an EditText, so callers read typed input from it.
   */
  @NonNull
  public final EditText etInpt;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView yes;

  /**
   * Views are taken in field order. The root view goes only to the superclass and gets no field
   * here.
   */
  public DialogDeleteAccountReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView body, EditText etInpt, TextView no, TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.etInpt = etInpt;
    this.no = no;
    this.yes = yes;
  }

  @NonNull
  public static DialogDeleteAccountReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteAccountReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteAccountReminderBinding>inflateInternal(inflater, 2131558540, null, false, component);
  }

  @NonNull
  public static DialogDeleteAccountReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteAccountReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteAccountReminderBinding>inflateInternal(inflater, 2131558540, root, attachToRoot, component);
  }

  public static DialogDeleteAccountReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteAccountReminderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for an existing view under this class's layout id and casts it down.
    return (DialogDeleteAccountReminderBinding)bind(component, view, 2131558540);
  }
}
