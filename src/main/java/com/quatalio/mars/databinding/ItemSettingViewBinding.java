/*
 * Exposes five views of a settings row layout as final fields: three plain View dividers, a
 * LinearLayout and a TextView title. Static factories either inflate the layout or bind a view
 * that already exists. The non-deprecated versions add DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones, and all of them use the same layout integer.
 * ItemSettingViewBindingImpl finds the views and hands them in.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/item_setting_view.xml.
 */
public abstract class ItemSettingViewBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topDivider;

  /**
   * Views arrive in parameter order divider, dividerBottom, llItem, title, topDivider. A subclass
   * must keep that order even though the view slots are numbered differently.
   */
  public ItemSettingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View dividerBottom, LinearLayout llItem, TextView title, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.llItem = llItem;
    this.title = title;
    this.topDivider = topDivider;
  }

  @NonNull
  public static ItemSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This integer must match the other inflate overload and bind so that every entry point uses
    // the same layout.
    return ViewDataBinding.<ItemSettingViewBinding>inflateInternal(inflater, 2131558658, null, false, component);
  }

  @NonNull
  public static ItemSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout parameters.
    return ViewDataBinding.<ItemSettingViewBinding>inflateInternal(inflater, 2131558658, root, attachToRoot, component);
  }

  public static ItemSettingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the integer resolving to this binding type.
    return (ItemSettingViewBinding)bind(component, view, 2131558658);
  }
}
