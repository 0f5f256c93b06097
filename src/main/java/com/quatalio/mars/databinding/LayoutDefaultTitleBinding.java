/*
 * Abstract binding for a layout whose one exposed view is the app's own Toolbar, held in the final
 * field toolBar. Callers get an instance through inflate, with or without a parent, or through
 * bind on an existing view. Every path ends in a ViewDataBinding call carrying layout id
 * 2131558668 and a binding component, which defaults to DataBindingUtil.getDefaultComponent().
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.views.Toolbar;

/**
 * Binding for layout/layout_default_title.xml.
 */
public abstract class LayoutDefaultTitleBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass found. Its type is the Toolbar class
   * from com.quatalio.mars.views, not a platform toolbar.
   */
  @NonNull
  public final Toolbar toolBar;

  public LayoutDefaultTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
  }

  @NonNull
  public static LayoutDefaultTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the returned root carries no parent-generated layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDefaultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDefaultTitleBinding>inflateInternal(inflater, 2131558668, null, false, component);
  }

  @NonNull
  public static LayoutDefaultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDefaultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDefaultTitleBinding>inflateInternal(inflater, 2131558668, root, attachToRoot, component);
  }

  public static LayoutDefaultTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDefaultTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDefaultTitleBinding)bind(component, view, 2131558668);
  }
}
