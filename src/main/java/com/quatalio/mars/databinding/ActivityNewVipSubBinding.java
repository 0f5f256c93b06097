/*
 * Holds typed references to thirteen views of one layout and creates or attaches that layout
 * through the data binding library. Among them are a Banner, an ArcView, two BasicButtonLayout
 * views, a ScrollView, a RecyclerView and an AppearLottieAnimationView. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with one fixed layout id, and each bind overload ends in
 * ViewDataBinding.bind with that id. The overloads that take no component pass DataBindingUtil's
 * default component on to their deprecated counterparts.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.views.AppearLottieAnimationView;
import com.quatalio.mars.views.animtebtn.BasicButtonLayout;
import com.github.florent37.shapeofview.shapes.ArcView;
import com.youth.banner.Banner;

/**
 * Abstract because the concrete subclass finds the views and passes them in; every field is final
 * and is set once.
 */
public abstract class ActivityNewVipSubBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ArcView clContainer;

  @NonNull
  public final BasicButtonLayout ivClose;

  @NonNull
  public final TextView ivNotify;

  @NonNull
  public final ScrollView parent;

  @NonNull
  public final AppearLottieAnimationView progressBar;

  @NonNull
  public final BasicButtonLayout realSub;

  @NonNull
  public final TextView sp;

  @NonNull
  public final Space sp2;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final RecyclerView subItem;

  @NonNull
  public final TextView tvWeekPrice;

  @NonNull
  public final TextView vipNotify;

  /**
   * Receives the views in field order; the declared types here must match the casts the subclass
   * applies to its binding slots.
   */
  public ActivityNewVipSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ArcView clContainer, BasicButtonLayout ivClose, TextView ivNotify,
      ScrollView parent, AppearLottieAnimationView progressBar, BasicButtonLayout realSub,
      TextView sp, Space sp2, Space spaceStatusBar, RecyclerView subItem, TextView tvWeekPrice,
      TextView vipNotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.ivNotify = ivNotify;
    this.parent = parent;
    this.progressBar = progressBar;
    this.realSub = realSub;
    this.sp = sp;
    this.sp2 = sp2;
    this.spaceStatusBar = spaceStatusBar;
    this.subItem = subItem;
    this.tvWeekPrice = tvWeekPrice;
    this.vipNotify = vipNotify;
  }

  /**
   * Inflates with no parent, using the default binding component.
   */
  public static @NonNull ActivityNewVipSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityNewVipSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the root gets no container layout params.
    return ViewDataBinding.<ActivityNewVipSubBinding>inflateInternal(inflater, 2131558450, null, false, component);
  }

  /**
   * root may be null. When attachToRoot is true the views are added to root; when false, root only
   * supplies layout params.
   */
  public static @NonNull ActivityNewVipSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityNewVipSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewVipSubBinding>inflateInternal(inflater, 2131558450, root, attachToRoot, component);
  }

  /**
   * Attaches to an already inflated root of this layout instead of inflating.
   */
  public static @NonNull ActivityNewVipSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityNewVipSubBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the same layout id as inflate, so both routes return this binding type.
    return (ActivityNewVipSubBinding)bind(component, view, 2131558450);
  }
}
