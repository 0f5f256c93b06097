/*
 * Exposes seven views named for parts of an ad (a RoundedImageView, an ImageView, a
 * ConstraintLayout and four TextViews), with static factories that inflate the layout or bind an
 * existing view. Factories without a component pass DataBindingUtil.getDefaultComponent() to their
 * deprecated twins. The subclass in this package creates the instance and fills the final fields.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for layout/match_ad_unified_250.xml.
 */
public abstract class MatchAdUnified250Binding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adMedia;

  @NonNull
  public final ConstraintLayout adView;

  @NonNull
  public final TextView tvAdSponsored;

  /**
   * Only stores the views it receives. _localFieldCount goes straight to the base class.
   */
  public MatchAdUnified250Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView adAppIcon, TextView adBody, TextView adCallToAction, TextView adHeadline,
      ImageView adMedia, ConstraintLayout adView, TextView tvAdSponsored) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adView = adView;
    this.tvAdSponsored = tvAdSponsored;
  }

  @NonNull
  public static MatchAdUnified250Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchAdUnified250Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller gets a detached root to place
    // itself. The number must stay the same in every factory of this class.
    return ViewDataBinding.<MatchAdUnified250Binding>inflateInternal(inflater, 2131558691, null, false, component);
  }

  @NonNull
  public static MatchAdUnified250Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchAdUnified250Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed unchanged. With attachToRoot true, the inflated view is
    // also added to root.
    return ViewDataBinding.<MatchAdUnified250Binding>inflateInternal(inflater, 2131558691, root, attachToRoot, component);
  }

  public static MatchAdUnified250Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchAdUnified250Binding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding for the view. The cast throws ClassCastException if that
    // binding belongs to another layout type.
    return (MatchAdUnified250Binding)bind(component, view, 2131558691);
  }
}
