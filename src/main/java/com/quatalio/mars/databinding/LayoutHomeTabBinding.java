/*
 * Abstract binding for a layout holding a header TextView and a RecyclerView, both exposed as
 * final public fields supplied by the subclass constructor. The static inflate and bind methods
 * are the only ways to get an instance. Each one ends in a ViewDataBinding call with layout id
 * 2131558673, passing either the caller's component or DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/layout_home_tab.xml.
 */
public abstract class LayoutHomeTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  /**
   * The RecyclerView is only stored here; this binding sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * The subclass passes slot 2 as header and slot 1 as recycleView.
   */
  public LayoutHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView header, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.recycleView = recycleView;
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeTabBinding>inflateInternal(inflater, 2131558673, null, false, component);
  }

  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only provides layout params for the
    // inflated tree.
    return ViewDataBinding.<LayoutHomeTabBinding>inflateInternal(inflater, 2131558673, root, attachToRoot, component);
  }

  public static LayoutHomeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeTabBinding)bind(component, view, 2131558673);
  }
}
