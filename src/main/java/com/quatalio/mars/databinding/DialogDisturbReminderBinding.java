/*
 * Exposes the four views of one layout (a body text, two image views and a text choice) together
 * with the inflate and bind factories that create the binding. Every overload uses the same
 * numeric layout id. The non-deprecated overloads add DataBindingUtil's default component before
 * delegating to the deprecated ones.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogDisturbReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  /**
   * Here no and title are ImageView, not TextView as no is in the delete-account binding, so
   * setText is not available on them.
   */
  @NonNull
  public final ImageView no;

  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView yes;

  /**
   * Only stores the views; the base class keeps the root and the local field count.
   */
  public DialogDisturbReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, ImageView no, ImageView title, TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.no = no;
    this.title = title;
    this.yes = yes;
  }

  @NonNull
  public static DialogDisturbReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDisturbReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDisturbReminderBinding>inflateInternal(inflater, 2131558541, null, false, component);
  }

  @NonNull
  public static DialogDisturbReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDisturbReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDisturbReminderBinding>inflateInternal(inflater, 2131558541, root, attachToRoot, component);
  }

  public static DialogDisturbReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDisturbReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to this class's layout.
    return (DialogDisturbReminderBinding)bind(component, view, 2131558541);
  }
}
