/*
 * Holds the views of the permission settings dialog, which are two buttons and a list, as final
 * fields, and provides static factories to inflate that layout or bind an existing view to it. The
 * overloads without a component fall back to DataBindingUtil.getDefaultComponent(). The rest call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with a fixed resource number and return
 * the concrete binding typed as this class. The fields are set once in the constructor and never
 * change.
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
 * Binding for layout/fragment_permission_settings_dialog.xml.
 */
public abstract class FragmentPermissionSettingsDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Stores the views in the order btnClose, btnRequest, rvList, which the subclass must follow
   * when it passes its slots.
   */
  public FragmentPermissionSettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, Button btnRequest, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnRequest = btnRequest;
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentPermissionSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and its layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<FragmentPermissionSettingsDialogBinding>inflateInternal(inflater, 2131558597, null, false, component);
  }

  @NonNull
  public static FragmentPermissionSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind overload in this class uses this same number; keeping them equal
    // keeps inflation and binding on the same layout.
    return ViewDataBinding.<FragmentPermissionSettingsDialogBinding>inflateInternal(inflater, 2131558597, root, attachToRoot, component);
  }

  public static FragmentPermissionSettingsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionSettingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the general ViewDataBinding type, so the result is cast to this
    // class.
    return (FragmentPermissionSettingsDialogBinding)bind(component, view, 2131558597);
  }
}
