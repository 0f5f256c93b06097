/*
 * Holds typed references to the views of the coin_store_layout resource and the static factories
 * that produce a binding for that layout. The inflate and bind overloads without a component look
 * up DataBindingUtil's default component and forward to their deprecated counterparts. Those
 * inflate R.layout.coin_store_layout through ViewDataBinding.inflateInternal, or wrap an existing
 * view through ViewDataBinding.bind. A subclass supplies the located views to the constructor,
 * which stores them in the final fields.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.R;

public abstract class CoinStoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout coinTop;

  @NonNull
  public final TextView coinsNum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView myCoins;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView purchaseNotify;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView title;

  /**
   * The views are assigned as received. The super call keeps the root and uses _localFieldCount as
   * the number of observable fields to track.
   */
  public CoinStoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout coinTop, TextView coinsNum, ImageView ivClose,
                                   TextView myCoins, LinearLayout parent, TextView purchaseNotify,
                                   RecyclerView recycleView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinTop = coinTop;
    this.coinsNum = coinsNum;
    this.ivClose = ivClose;
    this.myCoins = myCoins;
    this.parent = parent;
    this.purchaseNotify = purchaseNotify;
    this.recycleView = recycleView;
    this.title = title;
  }

  @NonNull
  public static CoinStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null until the app sets one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoinStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the result is detached and the root's layout parameters are not applied
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root, and the binding is still
    // returned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.coin_store_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CoinStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.coin_store_layout, null, false, component);
  }

  public static CoinStoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinStoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast gives the caller this layout's binding type instead of the ViewDataBinding that
    // bind returns.
    return (CoinStoreLayoutBinding)bind(component, view, R.layout.coin_store_layout);
  }
}
