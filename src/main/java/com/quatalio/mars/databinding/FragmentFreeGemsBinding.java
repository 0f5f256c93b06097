/*
 * Exposes a container and a text view from a layout as final fields and provides the factory
 * methods that build the binding. inflate overloads route through ViewDataBinding.inflateInternal,
 * and bind overloads wrap a view that already exists. DataBindingUtil.getDefaultComponent is
 * filled in when no component is passed.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_free_gems.xml.
 */
public abstract class FragmentFreeGemsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvDesc;

  /**
   * The subclass finds both views before calling this and casts clContainer to ConstraintLayout.
   */
  public FragmentFreeGemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static FragmentFreeGemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFreeGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent, no attachment. The caller must add the root to a container.
    return ViewDataBinding.<FragmentFreeGemsBinding>inflateInternal(inflater, 2131558587, null, false, component);
  }

  @NonNull
  public static FragmentFreeGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFreeGemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated content to root only if attachToRoot is true.
    return ViewDataBinding.<FragmentFreeGemsBinding>inflateInternal(inflater, 2131558587, root, attachToRoot, component);
  }

  public static FragmentFreeGemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreeGemsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already on the view or builds one for this layout id. The cast assumes
    // the view came from this layout.
    return (FragmentFreeGemsBinding)bind(component, view, 2131558587);
  }
}
