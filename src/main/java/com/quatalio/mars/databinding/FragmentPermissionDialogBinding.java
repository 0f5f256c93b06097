/*
 * Holds the close button, request button and list of one dialog layout as final fields, and
 * provides static inflate and bind factories for it. Factories without a component argument supply
 * DataBindingUtil.getDefaultComponent() and defer to the ones that take it. Those reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one fixed resource number, and the
 * concrete binding they return comes back typed as this class.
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/fragment_permission_dialog.xml.
 */
public abstract class FragmentPermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Only stores the views the subclass located; the subclass must pass them in the order btnClose,
   * btnRequest, rvList.
   */
  public FragmentPermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, Button btnRequest, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnRequest = btnRequest;
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated root is not attached and has no parent to
    // resolve its layout parameters against.
    return ViewDataBinding.<FragmentPermissionDialogBinding>inflateInternal(inflater, 2131558596, null, false, component);
  }

  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate overloads and the bind overloads share this resource number and must stay
    // identical.
    return ViewDataBinding.<FragmentPermissionDialogBinding>inflateInternal(inflater, 2131558596, root, attachToRoot, component);
  }

  public static FragmentPermissionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the general ViewDataBinding type.
    return (FragmentPermissionDialogBinding)bind(component, view, 2131558596);
  }
}
