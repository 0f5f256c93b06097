/*
 * Declares the language header's three view handles, a ConstraintLayout, a TextView and an
 * ImageView, together with static factories for the binding. The inflate and bind overloads
 * without a component fetch DataBindingUtil's default component and delegate to the component
 * variants. Those variants call ViewDataBinding.inflateInternal or ViewDataBinding.bind with one
 * fixed integer shared by every entry point.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/item_language_header.xml.
 */
public abstract class ItemLanguageHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnRequest;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivVip;

  /**
   * The view arguments are positional, in alphabetical field order, so the subclass must cast its
   * slots to match that order.
   */
  public ItemLanguageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnRequest, TextView content, ImageView ivVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequest = btnRequest;
    this.content = content;
    this.ivVip = ivVip;
  }

  @NonNull
  public static ItemLanguageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates detached, with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLanguageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a root the caller must add to a hierarchy itself.
    return ViewDataBinding.<ItemLanguageHeaderBinding>inflateInternal(inflater, 2131558632, null, false, component);
  }

  @NonNull
  public static ItemLanguageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLanguageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the view is added
    // to it.
    return ViewDataBinding.<ItemLanguageHeaderBinding>inflateInternal(inflater, 2131558632, root, attachToRoot, component);
  }

  public static ItemLanguageHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLanguageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if another binding type was produced for the view.
    return (ItemLanguageHeaderBinding)bind(component, view, 2131558632);
  }
}
