/*
 * Abstract base for a layout with eleven views: two LinearLayouts, two FrameLayouts, one ImageView
 * and six TextViews, held as final public fields. Static bind overloads attach to an existing
 * view, and inflate overloads create a new one. Every overload ends in bind(component, view, id)
 * or inflateInternal with the same layout id, falling back to DataBindingUtil.getDefaultComponent.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PopVipSubItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final TextView coinsReward;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final TextView nDiscount;

  @NonNull
  public final TextView nMonths;

  /**
   * Despite its name, this field is one child FrameLayout, not the binding's root; the subclass
   * keeps the root separately.
   */
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView vipTrialDays;

  @NonNull
  public final LinearLayout vipTrialLl;

  /**
   * The views are stored as passed. Six share the TextView type, so swapping two of those
   * arguments compiles but binds the wrong view.
   */
  public PopVipSubItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clRoot, TextView coinsReward, FrameLayout frContainer, ImageView ivCoins,
      TextView nDiscount, TextView nMonths, FrameLayout parent, TextView totalPrice, TextView tvFree,
      TextView vipTrialDays, LinearLayout vipTrialLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.coinsReward = coinsReward;
    this.frContainer = frContainer;
    this.ivCoins = ivCoins;
    this.nDiscount = nDiscount;
    this.nMonths = nMonths;
    this.parent = parent;
    this.totalPrice = totalPrice;
    this.tvFree = tvFree;
    this.vipTrialDays = vipTrialDays;
    this.vipTrialLl = vipTrialLl;
  }

  /**
   * Binds an already inflated view with the default component, via the two-argument overload.
   */
  public static PopVipSubItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopVipSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopVipSubItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Shares the layout id with the inflate overloads so both paths describe the same view tree.
    return (PopVipSubItemLayoutBinding)bind(component, view, 2131558824);
  }

  @Deprecated
  @NonNull
  public static PopVipSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the parent and attachToRoot unchanged with the shared layout id.
    return (PopVipSubItemLayoutBinding)inflateInternal(inflater, 2131558824, root, attachToRoot, component);
  }

  @NonNull
  public static PopVipSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopVipSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned view is detached.
    return (PopVipSubItemLayoutBinding)inflateInternal(inflater, 2131558824, null, false, component);
  }
}
