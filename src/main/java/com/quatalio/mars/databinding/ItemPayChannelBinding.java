/*
 * Declares the binding for a layout exposing six views as final public fields: a plain View, a
 * Fresco SimpleDraweeView icon and four text views. The constructor assigns each field once from
 * its arguments, so the references never change after construction. The static factories resolve
 * the default component when none is given and end in ViewDataBinding.inflateInternal or bind with
 * one fixed layout resource id, casting the result to this type.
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

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/item_pay_channel.xml.
 */
public abstract class ItemPayChannelBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so a caller needs a cast for any subclass-specific calls.
   */
  @NonNull
  public final View designBottomSheet;

  @NonNull
  public final SimpleDraweeView ivIcon;

  @NonNull
  public final TextView tvLastChoice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReward;

  /**
   * View arguments follow field order, so a subclass must pass each view in this position,
   * whatever slot it came from.
   */
  public ItemPayChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View designBottomSheet, SimpleDraweeView ivIcon, TextView tvLastChoice, TextView tvName,
      TextView tvPrice, TextView tvReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.designBottomSheet = designBottomSheet;
    this.ivIcon = ivIcon;
    this.tvLastChoice = tvLastChoice;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvReward = tvReward;
  }

  @NonNull
  public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPayChannelBinding>inflateInternal(inflater, 2131558652, null, false, component);
  }

  @NonNull
  public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPayChannelBinding>inflateInternal(inflater, 2131558652, root, attachToRoot, component);
  }

  public static ItemPayChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // bind casts to this type, so the view must come from the layout with this id.
    return (ItemPayChannelBinding)bind(component, view, 2131558652);
  }
}
