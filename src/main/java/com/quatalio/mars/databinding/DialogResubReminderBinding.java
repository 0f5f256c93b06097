/*
 * Exposes the two text views, no and yes, of the resub reminder dialog, along with static helpers
 * that inflate or bind it. Every helper funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the resource id 2131558551. Helpers without a component argument
 * supply DataBindingUtil.getDefaultComponent(). The constructor only stores the views a subclass
 * supplies, in parameter order.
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
 * Binding for layout/dialog_resub_reminder.xml.
 */
public abstract class DialogResubReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView no;

  @NonNull
  public final TextView yes;

  /**
   * A subclass passes the view for no first and the view for yes second; swapping the arguments
   * would swap the fields.
   */
  public DialogResubReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView no, TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.no = no;
    this.yes = yes;
  }

  @NonNull
  public static DialogResubReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogResubReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view comes back unattached.
    return ViewDataBinding.<DialogResubReminderBinding>inflateInternal(inflater, 2131558551, null, false, component);
  }

  @NonNull
  public static DialogResubReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogResubReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogResubReminderBinding>inflateInternal(inflater, 2131558551, root, attachToRoot, component);
  }

  public static DialogResubReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogResubReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast relies on bind
    // choosing this class for that id.
    return (DialogResubReminderBinding)bind(component, view, 2131558551);
  }
}
