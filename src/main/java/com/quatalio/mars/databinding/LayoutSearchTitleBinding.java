/*
 * Exposes three views of a search title layout (an EditText, an ImageView and a TextView) plus
 * static factories that inflate the layout or bind an existing view. Overloads without a component
 * forward with DataBindingUtil.getDefaultComponent(), and the subclass in this package fills the
 * fields.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/layout_search_title.xml.
 */
public abstract class LayoutSearchTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final ImageView searchDelete;

  @NonNull
  public final EditText searchInput;

  /**
   * Stores the views only. _localFieldCount is 0 from the subclass, since nothing is observed.
   */
  public LayoutSearchTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView searchCancel, ImageView searchDelete, EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchCancel = searchCancel;
    this.searchDelete = searchDelete;
    this.searchInput = searchInput;
  }

  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached. The number
    // is shared by every factory here.
    return ViewDataBinding.<LayoutSearchTitleBinding>inflateInternal(inflater, 2131558680, null, false, component);
  }

  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is also added to root.
    return ViewDataBinding.<LayoutSearchTitleBinding>inflateInternal(inflater, 2131558680, root, attachToRoot, component);
  }

  public static LayoutSearchTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is of another type.
    return (LayoutSearchTitleBinding)bind(component, view, 2131558680);
  }
}
