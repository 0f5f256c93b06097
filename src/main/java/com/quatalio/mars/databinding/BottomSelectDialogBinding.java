/*
 * Exposes one LinearLayout named container from a bottom sheet layout, plus static factories to
 * inflate the layout or bind an existing view. The overloads without a component supply
 * DataBindingUtil's default and delegate to deprecated overloads. Those overloads pass the library
 * a fixed numeric layout id.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/bottom_select_dialog.xml.
 */
public abstract class BottomSelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * Receives the single container view already found by the subclass; it is public and final, so
   * callers can add child views to it.
   */
  public BottomSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static BottomSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller attaches the returned root, for example as a dialog's
    // content.
    return ViewDataBinding.<BottomSelectDialogBinding>inflateInternal(inflater, 2131558505, null, false, component);
  }

  @NonNull
  public static BottomSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSelectDialogBinding>inflateInternal(inflater, 2131558505, root, attachToRoot, component);
  }

  public static BottomSelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view inflated from this layout and casts the library's general binding to this
    // type.
    return (BottomSelectDialogBinding)bind(component, view, 2131558505);
  }
}
