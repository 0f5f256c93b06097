/*
 * Declares the binding type for a coins item layout with a container LinearLayout and a title
 * TextView, plus static factories to bind or inflate it. The overloads without a component use the
 * default DataBindingComponent and delegate to those that take one. Those hand this layout's
 * resource id to ViewDataBinding's bind or inflateInternal and cast the result to this type.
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

public abstract class ItemCoinsOutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * The fields are final and set once here, so subclasses must pass the views in this order:
   * container first, then title.
   */
  public ItemCoinsOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCoinsOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCoinsOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; whether the new root is added to root depends on
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCoinsOutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCoinsOutBinding)bind(component, view, 2131558621);
  }

  @Deprecated
  @NonNull
  public static ItemCoinsOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCoinsOutBinding)inflateInternal(inflater, 2131558621, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoinsOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCoinsOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root is returned unattached and gets no layout
    // params from its layout_ attributes.
    return (ItemCoinsOutBinding)inflateInternal(inflater, 2131558621, null, false, component);
  }
}
