/*
 * Holds the card item layout's nineteen child views as public final fields. Among them are a
 * ShadowLayout card, a Lottie animation view, a Fresco SimpleDraweeView, a RoundFrameLayout, a
 * ShowVideoWrapPlayer, a ProgressBar and several AppCompat image and text views. The static
 * inflate and bind overloads without a component take DataBindingUtil's default and delegate to
 * the ones that pass the layout resource id to the library. A concrete subclass finds the views
 * and calls the constructor.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lihang.ShadowLayout;
import com.quatalio.mars.views.RoundFrameLayout;
import com.quatalio.mars.views.player.ShowVideoWrapPlayer;

/**
 * Binding for layout/item_card.xml.
 */
public abstract class ItemCardBinding extends ViewDataBinding {
  @NonNull
  public final ShadowLayout cardView;

  @NonNull
  public final LottieAnimationView complete;

  @NonNull
  public final RoundFrameLayout flVideo;

  @NonNull
  public final AppCompatImageView ivCountry;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final AppCompatImageView ivPlayOrPause;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final AppCompatImageView ivVideoOrMessage;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final ConstraintLayout llSound;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final AppCompatTextView tvImageCount;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final AppCompatTextView tvSoundDuration;

  @NonNull
  public final AppCompatTextView tvUserAge;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final ShowVideoWrapPlayer videoPlayView;

  /**
   * Parameters, like the fields, run in name order: cardView, complete, flVideo and so on to
   * videoPlayView. Several share a type, for example the five AppCompatTextView ones, so swapping
   * two of them still compiles but puts each view in the wrong field.
   */
  public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout cardView, LottieAnimationView complete, RoundFrameLayout flVideo,
      AppCompatImageView ivCountry, SimpleDraweeView ivCover, AppCompatImageView ivPlayOrPause,
      ImageView ivReport, AppCompatImageView ivVideoOrMessage, AppCompatImageView ivVoice,
      ConstraintLayout llSound, LinearLayout llTag, ProgressBar progressView,
      AppCompatTextView tvImageCount, AppCompatTextView tvSign, AppCompatTextView tvSoundDuration,
      AppCompatTextView tvUserAge, AppCompatTextView tvUserName, View vBottomShadow,
      ShowVideoWrapPlayer videoPlayView) {
    // _localFieldCount tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.complete = complete;
    this.flVideo = flVideo;
    this.ivCountry = ivCountry;
    this.ivCover = ivCover;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivReport = ivReport;
    this.ivVideoOrMessage = ivVideoOrMessage;
    this.ivVoice = ivVoice;
    this.llSound = llSound;
    this.llTag = llTag;
    this.progressView = progressView;
    this.tvImageCount = tvImageCount;
    this.tvSign = tvSign;
    this.tvSoundDuration = tvSoundDuration;
    this.tvUserAge = tvUserAge;
    this.tvUserName = tvUserName;
    this.vBottomShadow = vBottomShadow;
    this.videoPlayView = videoPlayView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false: the card is inflated detached, and the caller adds
    // getRoot() to a container.
    return ViewDataBinding.<ItemCardBinding>inflateInternal(inflater, 2131558619, null, false, component);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the card is added to root; otherwise a given
    // root only supplies layout parameters.
    return ViewDataBinding.<ItemCardBinding>inflateInternal(inflater, 2131558619, root, attachToRoot, component);
  }

  public static ItemCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of this layout for the cast to hold; the id picks the binding type
    // the library builds.
    return (ItemCardBinding)bind(component, view, 2131558619);
  }
}
