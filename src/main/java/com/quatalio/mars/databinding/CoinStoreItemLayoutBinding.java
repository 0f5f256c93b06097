/*
 * Exposes the views of the coin_store_item_layout resource as typed final fields and gives static
 * ways to obtain a binding for it. The inflate overloads without a component fill in
 * DataBindingUtil's default component and pass to the deprecated overloads, which inflate
 * R.layout.coin_store_item_layout through ViewDataBinding.inflateInternal. bind wraps a view that
 * is already inflated in the same way. The concrete subclass finds each view and hands it to the
 * constructor, which only stores it.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

public abstract class CoinStoreItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView coinPrice;

  @NonNull
  public final TextView coinsNum;

  @NonNull
  public final TextView coinsReward;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView itemCoin;

  @NonNull
  public final TextView itemDiscount;

  @NonNull
  public final Space spTop;

  @NonNull
  public final TextView vipReward;

  /**
   * Each view argument is stored as given, with no checks. The super call records the root and
   * uses _localFieldCount to size the table of fields the binding observes.
   */
  public CoinStoreItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ConstraintLayout clContainer, TextView coinPrice,
                                       TextView coinsNum, TextView coinsReward, FrameLayout flContainer,
      ImageView itemCoin, TextView itemDiscount, Space spTop, TextView vipReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.coinPrice = coinPrice;
    this.coinsNum = coinsNum;
    this.coinsReward = coinsReward;
    this.flContainer = flContainer;
    this.itemCoin = itemCoin;
    this.itemDiscount = itemDiscount;
    this.spTop = spTop;
    this.vipReward = vipReward;
  }

  @NonNull
  public static CoinStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout is inflated detached and its root layout parameters are
    // not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Either way, the binding for
    // the new views is returned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.coin_store_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CoinStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.coin_store_item_layout, null, false, component);
  }

  public static CoinStoreItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinStoreItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-class result of ViewDataBinding.bind to this layout's binding
    // type.
    return (CoinStoreItemLayoutBinding)bind(component, view, R.layout.coin_store_item_layout);
  }
}
