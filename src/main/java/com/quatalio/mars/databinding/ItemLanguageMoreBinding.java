/*
 * Declares the handles for the language "more" row, a ConstraintLayout, a TextView and a plain
 * View field named view, together with static factories. Each inflate or bind overload without a
 * component fetches DataBindingUtil's default component and delegates to the variant that takes
 * one. That variant calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with a fixed
 * integer shared by every entry point.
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
 * Binding for layout/item_language_more.xml.
 */
public abstract class ItemLanguageMoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnRequest;

  @NonNull
  public final TextView content;

  @NonNull
  public final View view;

  /**
   * The parameter named view is a field handle, not the root; the root arrives as _root. The
   * arguments follow alphabetical field order.
   */
  public ItemLanguageMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnRequest, TextView content, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequest = btnRequest;
    this.content = content;
    this.view = view;
  }

  @NonNull
  public static ItemLanguageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLanguageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must place the returned root in a hierarchy.
    return ViewDataBinding.<ItemLanguageMoreBinding>inflateInternal(inflater, 2131558633, null, false, component);
  }

  @NonNull
  public static ItemLanguageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLanguageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the view is added
    // to it.
    return ViewDataBinding.<ItemLanguageMoreBinding>inflateInternal(inflater, 2131558633, root, attachToRoot, component);
  }

  public static ItemLanguageMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLanguageMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of a different type.
    return (ItemLanguageMoreBinding)bind(component, view, 2131558633);
  }
}
