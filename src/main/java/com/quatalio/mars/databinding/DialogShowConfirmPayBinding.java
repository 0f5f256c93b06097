/*
 * Exposes the no and yes text views of the confirm-pay dialog, together with static helpers that
 * inflate a new copy of it or bind one already inflated. All helpers end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the resource id 2131558553. Those
 * without a component argument use DataBindingUtil.getDefaultComponent(). The constructor just
 * keeps the two views a subclass passes.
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
 * Binding for layout/dialog_show_confirm_pay.xml.
 */
public abstract class DialogShowConfirmPayBinding extends ViewDataBinding {
  @NonNull
  public final TextView no;

  @NonNull
  public final TextView yes;

  /**
   * The first view parameter becomes no and the second becomes yes.
   */
  public DialogShowConfirmPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView no, TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.no = no;
    this.yes = yes;
  }

  @NonNull
  public static DialogShowConfirmPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShowConfirmPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned without being
    // attached.
    return ViewDataBinding.<DialogShowConfirmPayBinding>inflateInternal(inflater, 2131558553, null, false, component);
  }

  @NonNull
  public static DialogShowConfirmPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShowConfirmPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShowConfirmPayBinding>inflateInternal(inflater, 2131558553, root, attachToRoot, component);
  }

  public static DialogShowConfirmPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShowConfirmPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from the layout this resource id names.
    return (DialogShowConfirmPayBinding)bind(component, view, 2131558553);
  }
}
