/*
 * Typed holder for the one TextView of an empty-content layout, kept in a public final field that
 * the constructor sets. The inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated. Every
 * overload passes one layout id integer. Overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated form that takes it explicitly.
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
 * Binding for layout/include_empty_content.xml.
 */
public abstract class IncludeEmptyContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvUploadTitle;

  public IncludeEmptyContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvUploadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUploadTitle = tvUploadTitle;
  }

  @NonNull
  public static IncludeEmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument form, so the result is not attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a root that the caller must add somewhere.
    return ViewDataBinding.<IncludeEmptyContentBinding>inflateInternal(inflater, 2131558608, null, false, component);
  }

  @NonNull
  public static IncludeEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. Otherwise root, if non-null, only
    // supplies layout parameters.
    return ViewDataBinding.<IncludeEmptyContentBinding>inflateInternal(inflater, 2131558608, root, attachToRoot, component);
  }

  public static IncludeEmptyContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeEmptyContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Matches the inflate layout id, and casts the binding found or created for view to this type.
    return (IncludeEmptyContentBinding)bind(component, view, 2131558608);
  }
}
