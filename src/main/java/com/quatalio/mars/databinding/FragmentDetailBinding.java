/*
 * Holds typed references to the views of one detail layout, so callers reach them through fields
 * instead of by searching the view tree, and provides static factories that return an instance.
 * The inflate overloads build the view tree from the layout resource and the binding in one step,
 * while bind wraps a tree that already exists. Each factory without a component argument passes
 * the DataBindingUtil default component to the overload that takes one. The subclass resolves the
 * views and passes them to the constructor, and the final fields keep them for the binding's whole
 * lifetime.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quatalio.mars.module.detail.view.FollowingView;
import com.quatalio.mars.views.BannerLayout;
import com.quatalio.mars.views.PinView;
import com.quatalio.mars.views.PullZoomView;
import com.quatalio.mars.views.RoundFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final Space anchor;

  @NonNull
  public final Space anchor1;

  @NonNull
  public final BannerLayout banner;

  @NonNull
  public final RoundFrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final LottieAnimationView complete;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FlexboxLayout fblLanguage;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivAnchorOnline;

  @NonNull
  public final ImageView ivAnchorOnlineHeader;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final SimpleDraweeView ivHeadAvatar;

  @NonNull
  public final AppCompatImageView ivPlayOrPause;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final LinearLayout llAnchorOnline;

  @NonNull
  public final LinearLayout llAnchorOnlineHeader;

  @NonNull
  public final LinearLayout llBasicInfo;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final ConstraintLayout llSound;

  @NonNull
  public final LottieAnimationView lottieLocation;

  @NonNull
  public final PinView mapView;

  @NonNull
  public final CardView mapViewWrapper;

  @NonNull
  public final PullZoomView pullZoomView;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final View shadow1;

  @NonNull
  public final View shadow3;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAboutTitle;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAnchorOnline;

  @NonNull
  public final TextView tvAnchorOnlineHeader;

  @NonNull
  public final TextView tvAnchorPrice;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final FollowingView tvFollow;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTop;

  @NonNull
  public final AppCompatTextView tvSoundDuration;

  @NonNull
  public final AppCompatTextView tvVoiceTitle;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final ImageView viewLeft;

  @NonNull
  public final ImageView viewMessage;

  @NonNull
  public final ImageView viewMore;

  @NonNull
  public final View viewTop;

  @NonNull
  public final ConstraintLayout viewVideoChat;

  /**
   * The parameter order must match the subclass call exactly. Many parameters share a type, such
   * as the TextView and ConstraintLayout arguments, so swapping two of them would still compile
   * but would put the wrong view in a field.
   */
  public FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space anchor, Space anchor1, BannerLayout banner, RoundFrameLayout bannerContainer,
      ConstraintLayout clContainer, ConstraintLayout clHeader, LottieAnimationView complete,
      ConstraintLayout contentContainer, FlexboxLayout fblLanguage, FrameLayout flAd,
      ConstraintLayout header, ImageView ivAnchorOnline, ImageView ivAnchorOnlineHeader,
      SimpleDraweeView ivAvatar, ImageView ivCountry, SimpleDraweeView ivHeadAvatar,
      AppCompatImageView ivPlayOrPause, ImageView ivVideoCall, AppCompatImageView ivVoice,
      LinearLayout llAnchorOnline, LinearLayout llAnchorOnlineHeader, LinearLayout llBasicInfo,
      LinearLayout llInformation, ConstraintLayout llSound, LottieAnimationView lottieLocation,
      PinView mapView, CardView mapViewWrapper, PullZoomView pullZoomView, RecyclerView rvAlbum,
      RecyclerView rvGifts, View shadow1, View shadow3, TextView tvAbout, TextView tvAboutTitle,
      TextView tvAge, TextView tvAnchorOnline, TextView tvAnchorOnlineHeader,
      TextView tvAnchorPrice, TextView tvCountry, TextView tvDate, FollowingView tvFollow,
      TextView tvGiftTitle, TextView tvId, TextView tvName, TextView tvNameTop,
      AppCompatTextView tvSoundDuration, AppCompatTextView tvVoiceTitle, ImageView viewBack,
      ImageView viewLeft, ImageView viewMessage, ImageView viewMore, View viewTop,
      ConstraintLayout viewVideoChat) {
    // _localFieldCount tells the base class how many observable fields to track, and the subclass
    // passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.anchor1 = anchor1;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.clContainer = clContainer;
    this.clHeader = clHeader;
    this.complete = complete;
    this.contentContainer = contentContainer;
    this.fblLanguage = fblLanguage;
    this.flAd = flAd;
    this.header = header;
    this.ivAnchorOnline = ivAnchorOnline;
    this.ivAnchorOnlineHeader = ivAnchorOnlineHeader;
    this.ivAvatar = ivAvatar;
    this.ivCountry = ivCountry;
    this.ivHeadAvatar = ivHeadAvatar;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivVideoCall = ivVideoCall;
    this.ivVoice = ivVoice;
    this.llAnchorOnline = llAnchorOnline;
    this.llAnchorOnlineHeader = llAnchorOnlineHeader;
    this.llBasicInfo = llBasicInfo;
    this.llInformation = llInformation;
    this.llSound = llSound;
    this.lottieLocation = lottieLocation;
    this.mapView = mapView;
    this.mapViewWrapper = mapViewWrapper;
    this.pullZoomView = pullZoomView;
    this.rvAlbum = rvAlbum;
    this.rvGifts = rvGifts;
    this.shadow1 = shadow1;
    this.shadow3 = shadow3;
    this.tvAbout = tvAbout;
    this.tvAboutTitle = tvAboutTitle;
    this.tvAge = tvAge;
    this.tvAnchorOnline = tvAnchorOnline;
    this.tvAnchorOnlineHeader = tvAnchorOnlineHeader;
    this.tvAnchorPrice = tvAnchorPrice;
    this.tvCountry = tvCountry;
    this.tvDate = tvDate;
    this.tvFollow = tvFollow;
    this.tvGiftTitle = tvGiftTitle;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvNameTop = tvNameTop;
    this.tvSoundDuration = tvSoundDuration;
    this.tvVoiceTitle = tvVoiceTitle;
    this.viewBack = viewBack;
    this.viewLeft = viewLeft;
    this.viewMessage = viewMessage;
    this.viewMore = viewMore;
    this.viewTop = viewTop;
    this.viewVideoChat = viewVideoChat;
  }

  /**
   * With attachToParent true the new root is added to parent. With false, parent only supplies
   * layout params and the caller adds the root.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component so this overload behaves like the deprecated one below with no
    // explicit component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout named by this fixed resource constant and returns its
    // binding. Every factory in this class uses the same constant, so they all target one layout.
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, 2131558581, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params until the caller attaches
    // it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false makes this match the three-argument inflate called with no parent.
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, 2131558581, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of creating a new one, so view should be
   * the root of this same layout.
   */
  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches because the layout id passed to the base bind call is this class's own
    // layout.
    return (FragmentDetailBinding)bind(component, view, 2131558581);
  }
}
