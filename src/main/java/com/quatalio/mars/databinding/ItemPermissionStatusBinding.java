/*
 * Declares the binding for a layout with three views held as final public fields: two image views
 * and a text view. The constructor takes them after the standard binding arguments and assigns
 * each once. The static factories forward to overloads that take a component, filling it with
 * DataBindingUtil.getDefaultComponent() when it is omitted. They finally call
 * ViewDataBinding.inflateInternal or bind with one fixed layout resource id.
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

/**
 * Binding for layout/item_permission_status.xml.
 */
public abstract class ItemPermissionStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvLabel;

  /**
   * The two ImageView parameters share a type, so a subclass must keep their order, ivLabel then
   * ivStatus. Otherwise the fields are swapped with no compile error.
   */
  public ItemPermissionStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLabel, ImageView ivStatus, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLabel = ivLabel;
    this.ivStatus = ivStatus;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ItemPermissionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPermissionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPermissionStatusBinding>inflateInternal(inflater, 2131558653, null, false, component);
  }

  @NonNull
  public static ItemPermissionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPermissionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPermissionStatusBinding>inflateInternal(inflater, 2131558653, root, attachToRoot, component);
  }

  public static ItemPermissionStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view from the layout with this id.
    return (ItemPermissionStatusBinding)bind(component, view, 2131558653);
  }
}
