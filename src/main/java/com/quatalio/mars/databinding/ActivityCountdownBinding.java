/*
 * Holds typed references to the seventeen views of one layout and creates or attaches that layout
 * through the data binding library. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with one fixed layout resource id. Each bind overload ends in ViewDataBinding.bind with that
 * same id. Callers therefore get back an instance whose fields are already filled. The overloads
 * that take no component pass DataBindingUtil's default component on to their deprecated
 * counterparts.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract because the concrete subclass looks up the views and passes them in. Every field is
 * final and is set exactly once, in the constructor.
 */
public abstract class ActivityCountdownBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clClock;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Root of the layout; the concrete subclass passes binding slot 0 here.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LottieAnimationView ivClock;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final TextView layoutBuy;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final TextView title;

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
  public final View vBg;

  /**
   * Receives views already found in the inflated tree, in field order. _localFieldCount tells the
   * base class how many observable fields it must track; the subclass passes 0.
   */
  public ActivityCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clClock, ConstraintLayout clContent, ConstraintLayout content,
      LottieAnimationView ivClock, ImageView ivClose, ImageView ivCoin, ImageView ivLight,
      TextView layoutBuy, Space space, Space spaceStatusBar, TextView title, TextView tvCoins,
      TextView tvOriginalPrice, TextView tvPrice, TextView tvSave, TextView tvTime, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClock = clClock;
    this.clContent = clContent;
    this.content = content;
    this.ivClock = ivClock;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.ivLight = ivLight;
    this.layoutBuy = layoutBuy;
    this.space = space;
    this.spaceStatusBar = spaceStatusBar;
    this.title = title;
    this.tvCoins = tvCoins;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.vBg = vBg;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  public static @NonNull ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the fixed layout id with a null parent and attachToRoot false, then returns the
    // binding the library creates for that layout, cast to this type.
    return ViewDataBinding.<ActivityCountdownBinding>inflateInternal(inflater, 2131558446, null, false, component);
  }

  /**
   * root may be null. When attachToRoot is true the inflated views are added to root; when false,
   * root only supplies layout params.
   */
  public static @NonNull ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCountdownBinding>inflateInternal(inflater, 2131558446, root, attachToRoot, component);
  }

  /**
   * Attaches to a view that is already inflated instead of inflating a new one; view must be the
   * root of this layout.
   */
  public static @NonNull ActivityCountdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityCountdownBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the same layout id as inflate, so both routes yield this binding type.
    return (ActivityCountdownBinding)bind(component, view, 2131558446);
  }
}
