/*
 * Exposes the face card's views as final public fields and offers static factories that create or
 * attach a binding. Each inflate or bind overload without a component argument fetches
 * DataBindingUtil's default component and delegates to the overload that takes one. Those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the one fixed
 * integer that every entry point here shares. The constructor takes one argument per field in a
 * fixed positional order, so a subclass calling it must cast each mapped slot to the matching type
 * in that same order.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.quatalio.mars.views.CountDownLineView;

/**
 * Binding for layout/item_face.xml.
 */
public abstract class ItemFaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView anchorCountry;

  @NonNull
  public final View arrowGuide;

  @NonNull
  public final CountDownLineView cdlv;

  @NonNull
  public final ImageView ivCountryIcon;

  @NonNull
  public final ImageView ivGuideShadow;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivHeartTemp;

  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivVideoLoading;

  @NonNull
  public final LottieAnimationView leftHeart;

  @NonNull
  public final View noSoundLeft;

  @NonNull
  public final LottieAnimationView rightHeart;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoLoading;

  @NonNull
  public final SimpleDraweeView videoBg;

  @NonNull
  public final View videoGroup;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final ShimmerFrameLayout videoLoadingSfl;

  @NonNull
  public final TextView viewSkip;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewUnlock;

  /**
   * The view arguments come in alphabetical order of field name. Several share a type, such as the
   * five ImageViews and seven TextViews, so two swapped arguments of the same type would still
   * compile while wiring the wrong view into each field.
   */
  public ItemFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView anchorCountry, View arrowGuide, CountDownLineView cdlv, ImageView ivCountryIcon,
      ImageView ivGuideShadow, ImageView ivHeart, ImageView ivHeartTemp, SimpleDraweeView ivPhoto,
      ImageView ivReport, ImageView ivTitle, ImageView ivVideoLoading,
      LottieAnimationView leftHeart, View noSoundLeft, LottieAnimationView rightHeart,
      TextView tvAge, TextView tvDesc, TextView tvGuide, TextView tvName, TextView tvTitle,
      TextView tvVideoLoading, SimpleDraweeView videoBg, View videoGroup, LinearLayout videoLayout,
      ShimmerFrameLayout videoLoadingSfl, TextView viewSkip, View viewTop, View viewUnlock) {
    // The local field count goes to the base class unchanged; the subclass shown passes 0, so no
    // observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorCountry = anchorCountry;
    this.arrowGuide = arrowGuide;
    this.cdlv = cdlv;
    this.ivCountryIcon = ivCountryIcon;
    this.ivGuideShadow = ivGuideShadow;
    this.ivHeart = ivHeart;
    this.ivHeartTemp = ivHeartTemp;
    this.ivPhoto = ivPhoto;
    this.ivReport = ivReport;
    this.ivTitle = ivTitle;
    this.ivVideoLoading = ivVideoLoading;
    this.leftHeart = leftHeart;
    this.noSoundLeft = noSoundLeft;
    this.rightHeart = rightHeart;
    this.tvAge = tvAge;
    this.tvDesc = tvDesc;
    this.tvGuide = tvGuide;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvVideoLoading = tvVideoLoading;
    this.videoBg = videoBg;
    this.videoGroup = videoGroup;
    this.videoLayout = videoLayout;
    this.videoLoadingSfl = videoLoadingSfl;
    this.viewSkip = viewSkip;
    this.viewTop = viewTop;
    this.viewUnlock = viewUnlock;
  }

  @NonNull
  public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent and no attach, so the caller must add
    // the returned root to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root that carries no layout params
    // from a parent.
    return ViewDataBinding.<ItemFaceBinding>inflateInternal(inflater, 2131558630, null, false, component);
  }

  @NonNull
  public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the variant above but lets the caller choose a parent and whether to attach, still
    // using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params, and attachToRoot decides whether the new
    // view is also added to it.
    return ViewDataBinding.<ItemFaceBinding>inflateInternal(inflater, 2131558630, root, attachToRoot, component);
  }

  public static ItemFaceBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a general ViewDataBinding, so the cast throws ClassCastException
    // if the binding produced for this view is of another type.
    return (ItemFaceBinding)bind(component, view, 2131558630);
  }
}
