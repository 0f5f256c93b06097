/*
 * Holds the views of a toast layout as public final fields: a message icon, an inner LinearLayout
 * and a message text. It also offers static factories that inflate the layout or attach to an
 * existing view. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to deprecated versions. Those versions call the library with one shared numeric layout
 * id.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/app_toast.xml.
 */
public abstract class AppToastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvMessage;

  /**
   * The subclass passes the three views here after finding them in the inflated tree; the fields
   * stay fixed for the life of the binding.
   */
  public AppToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMessage, LinearLayout rootLayout, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMessage = ivMessage;
    this.rootLayout = rootLayout;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static AppToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout params from a parent are not applied and the caller has
    // to attach the root.
    return ViewDataBinding.<AppToastBinding>inflateInternal(inflater, 2131558501, null, false, component);
  }

  @NonNull
  public static AppToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the single-argument form, but the caller picks the parent and whether the result is
    // attached to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppToastBinding>inflateInternal(inflater, 2131558501, root, attachToRoot, component);
  }

  public static AppToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppToastBinding bind(@NonNull View view, @Nullable Object component) {
    // Intended for a view inflated from this layout, reusing any binding already stored on it; the
    // library's general result is cast to AppToastBinding.
    return (AppToastBinding)bind(component, view, 2131558501);
  }
}
