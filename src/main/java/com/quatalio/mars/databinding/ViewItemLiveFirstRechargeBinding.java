/*
 * Gives typed access to eleven views of the first recharge layout: two image views, one
 * RecyclerView and eight text views. Static factories inflate that layout or wrap an already
 * inflated copy. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * one numeric layout id, after which the binding resolved for that id passes every view into the
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/view_item_live_first_recharge.xml.
 */
public abstract class ViewItemLiveFirstRechargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVip;

  /**
   * This field is separate from tvPrice and tvOriginalPrice; each of the three is filled from its
   * own view.
   */
  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView vipReward;

  /**
   * Parameters follow field-name order. Since eight of them are TextView, a subclass that passes
   * two in swapped positions still compiles but binds the wrong views.
   */
  public ViewItemLiveFirstRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivVip, TextView price, RecyclerView recycleView,
      TextView tvCoins, TextView tvDesc, TextView tvDiscount, TextView tvOriginalPrice,
      TextView tvPrice, TextView tvTime, TextView vipReward) {
    // The superclass must be set up before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivVip = ivVip;
    this.price = price;
    this.recycleView = recycleView;
    this.tvCoins = tvCoins;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.vipReward = vipReward;
  }

  @NonNull
  public static ViewItemLiveFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemLiveFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller gets a detached tree to place
    // itself.
    return ViewDataBinding.<ViewItemLiveFirstRechargeBinding>inflateInternal(inflater, 2131558963, null, false, component);
  }

  @NonNull
  public static ViewItemLiveFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemLiveFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If a parent is given with attachToRoot true, the new tree is also added to it.
    return ViewDataBinding.<ViewItemLiveFirstRechargeBinding>inflateInternal(inflater, 2131558963, root, attachToRoot, component);
  }

  public static ViewItemLiveFirstRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemLiveFirstRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree instead of creating one.
    return (ViewItemLiveFirstRechargeBinding)bind(component, view, 2131558963);
  }
}
