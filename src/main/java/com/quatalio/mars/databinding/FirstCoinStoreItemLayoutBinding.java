/*
 * Exposes eleven views of a coin store list item as final fields: one coin image and ten text
 * views for price, counts, rewards, discount, savings and time. It also offers static factories
 * that inflate the item layout or wrap an existing tree. The overloads without a component
 * argument use DataBindingUtil's default component and delegate to the deprecated ones. All of
 * them pass one shared layout id to ViewDataBinding, so every instance carries the same eleven
 * fields, set once in the constructor and never reassigned.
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
 * Binding for layout/first_coin_store_item_layout.xml.
 */
public abstract class FirstCoinStoreItemLayoutBinding extends ViewDataBinding {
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
  public final TextView tvCoins;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView vipReward;

  /**
   * The subclass supplies all eleven views already cast, in this exact parameter order; swapping
   * two arguments of the same type would compile but bind the wrong view to a field.
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  public FirstCoinStoreItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coinPrice, TextView coinsNum, TextView coinsReward, ImageView itemCoin,
      TextView itemDiscount, TextView tvCoins, TextView tvOriginalPrice, TextView tvPrice,
      TextView tvSave, TextView tvTime, TextView vipReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinPrice = coinPrice;
    this.coinsNum = coinsNum;
    this.coinsReward = coinsReward;
    this.itemCoin = itemCoin;
    this.itemDiscount = itemDiscount;
    this.tvCoins = tvCoins;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.vipReward = vipReward;
  }

  @NonNull
  public static FirstCoinStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirstCoinStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent suits item layouts that a list adapter attaches later; the root's
    // layout parameters stay unresolved until then.
    return ViewDataBinding.<FirstCoinStoreItemLayoutBinding>inflateInternal(inflater, 2131558569, null, false, component);
  }

  @NonNull
  public static FirstCoinStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirstCoinStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For list items the usual call passes the parent with attachToRoot false, so layout
    // parameters resolve but the adapter still does the attaching.
    return ViewDataBinding.<FirstCoinStoreItemLayoutBinding>inflateInternal(inflater, 2131558569, root, attachToRoot, component);
  }

  public static FirstCoinStoreItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirstCoinStoreItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflate, so a tree inflated elsewhere gains these eleven fields.
    return (FirstCoinStoreItemLayoutBinding)bind(component, view, 2131558569);
  }
}
