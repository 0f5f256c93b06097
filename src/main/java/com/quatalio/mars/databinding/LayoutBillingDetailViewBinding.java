/*
 * Abstract binding type for a layout with an icon and three text views, exposed as final public
 * fields so callers reach them without findViewById. The subclass constructor receives the views
 * already looked up and hands them here, where each is stored once. The static inflate and bind
 * factories all route to ViewDataBinding with layout id 2131558666, using the default component
 * unless a deprecated overload is given one.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/layout_billing_detail_view.xml.
 */
public abstract class LayoutBillingDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * The views arrive in the order ivIcon, tvCount, tvName, tvTime. The subclass passes slots 1, 4,
   * 3 and 2 in that order, so the arguments must stay aligned with its slot table.
   */
  public LayoutBillingDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvCount, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutBillingDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBillingDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBillingDetailViewBinding>inflateInternal(inflater, 2131558666, null, false, component);
  }

  @NonNull
  public static LayoutBillingDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBillingDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBillingDetailViewBinding>inflateInternal(inflater, 2131558666, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one.
   */
  public static LayoutBillingDetailViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBillingDetailViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBillingDetailViewBinding)bind(component, view, 2131558666);
  }
}
