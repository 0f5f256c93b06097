/*
 * Declares the handles for the recharge item, five TextViews and one ImageView, together with
 * static factories. Each inflate or bind overload without a component fetches DataBindingUtil's
 * default component and delegates to the variant that takes one. That variant calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with a fixed integer shared by every
 * entry point here.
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
 * Binding for layout/item_mock_live_recharge.xml.
 */
public abstract class ItemMockLiveRechargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final TextView coinsNum;

  @NonNull
  public final TextView coinsReward;

  @NonNull
  public final ImageView itemCoin;

  @NonNull
  public final TextView itemDiscount;

  @NonNull
  public final TextView vipReward;

  /**
   * Arguments come positionally in alphabetical field order. Five share the TextView type, so a
   * swapped pair would compile and silently bind the wrong text view.
   */
  public ItemMockLiveRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coinPrice, TextView coinsNum, TextView coinsReward, ImageView itemCoin,
      TextView itemDiscount, TextView vipReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinPrice = coinPrice;
    this.coinsNum = coinsNum;
    this.coinsReward = coinsReward;
    this.itemCoin = itemCoin;
    this.itemDiscount = itemDiscount;
    this.vipReward = vipReward;
  }

  @NonNull
  public static ItemMockLiveRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMockLiveRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the returned root detached, without parent layout
    // params.
    return ViewDataBinding.<ItemMockLiveRechargeBinding>inflateInternal(inflater, 2131558647, null, false, component);
  }

  @NonNull
  public static ItemMockLiveRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMockLiveRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the view is added
    // to it.
    return ViewDataBinding.<ItemMockLiveRechargeBinding>inflateInternal(inflater, 2131558647, root, attachToRoot, component);
  }

  public static ItemMockLiveRechargeBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMockLiveRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding produced for the view is not this type.
    return (ItemMockLiveRechargeBinding)bind(component, view, 2131558647);
  }
}
