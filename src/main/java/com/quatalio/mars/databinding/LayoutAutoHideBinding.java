/*
 * Public face of the binding for a layout with no id-mapped views, offering only ways to obtain an
 * instance. Both inflate paths and the bind path each reduce to one deprecated overload, which
 * passes layout id 2131558664 and the supplied component into ViewDataBinding. The non-deprecated
 * forms differ only in using DataBindingUtil.getDefaultComponent().
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/layout_auto_hide.xml, which has no views looked up by id.
 */
public abstract class LayoutAutoHideBinding extends ViewDataBinding {
  public LayoutAutoHideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutAutoHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAutoHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAutoHideBinding>inflateInternal(inflater, 2131558664, null, false, component);
  }

  @NonNull
  public static LayoutAutoHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAutoHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAutoHideBinding>inflateInternal(inflater, 2131558664, root, attachToRoot, component);
  }

  public static LayoutAutoHideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAutoHideBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind builds the binding for the view against id 2131558664, and the result is
    // cast to this type.
    return (LayoutAutoHideBinding)bind(component, view, 2131558664);
  }
}
