/*
 * Declares typed handles for the views of the conversation screen layout and a click-handler
 * variable. It also offers static entry points that either inflate that layout or attach to an
 * already inflated one. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_conversation, and every bind overload ends in the library bind with the same
 * layout id, so the concrete subclass is what comes back. The subclass passes each view to the
 * constructor, which stores it in a final field. The subclass also implements setClick, which
 * stores the handler that getClick returns.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quatalio.mars.R;
import com.quatalio.mars.module.detail.view.FollowingView;
import com.quatalio.mars.module.live.view.ClockCountDownView;
import com.quatalio.mars.module.live.view.GiftsView;
import com.quatalio.mars.module.live.view.VideoChatInputView;
import com.quatalio.mars.views.CountDownRing;
import com.quatalio.mars.views.notify.TrumpetQueueView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.opensource.svgaplayer.SVGAImageView;

import app.ui.click.KeyboardCallbacks;

/**
 * Abstract so that the views and the setClick behaviour come from the subclass, while callers hold
 * this type and read its public final fields directly.
 */
public abstract class FragmentConversationBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView askGiftImageView;

  @NonNull
  public final TextView askGiftSendView;

  @NonNull
  public final TextView askGiftTextView;

  @NonNull
  public final FrameLayout askGiftView;

  @NonNull
  public final SwitchButton blurSwitched;

  @NonNull
  public final CountDownRing cdr;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clRightWidget;

  @NonNull
  public final ImageView coinBtn;

  @NonNull
  public final ClockCountDownView countDownView;

  @NonNull
  public final LottieAnimationView floatLayout;

  @NonNull
  public final GiftsView giftsView;

  @NonNull
  public final VideoChatInputView inputView;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final SimpleDraweeView ivIcon;

  @NonNull
  public final TextView ivMessage;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final Space sp5;

  @NonNull
  public final SVGAImageView svgaAnimView;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TrumpetQueueView trumpetQueueView;

  @NonNull
  public final TextView tvBlur;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final FollowingView tvFollow;

  @NonNull
  public final TextView tvGiftTips;

  @NonNull
  public final FrameLayout videoFull;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final View videoShadow;

  @NonNull
  public final FrameLayout videoWidget;

  @NonNull
  public final SimpleDraweeView webpAnimView;

  @NonNull
  public final ConstraintLayout widgetsContent;

  /**
   * Starts null and is read at click time by the subclass, so clicks do nothing until a handler is
   * supplied through setClick.
   */
  @Bindable
  public KeyboardCallbacks mClick;

  /**
   * _localFieldCount tells the base class how many observable fields the binding tracks. The views
   * must arrive in this exact parameter order, because the subclass matches it by casting numbered
   * slots of its bindings array.
   */
  public FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView askGiftImageView, TextView askGiftSendView, TextView askGiftTextView,
      FrameLayout askGiftView, SwitchButton blurSwitched, CountDownRing cdr,
      ConstraintLayout clInfo, ConstraintLayout clRightWidget, ImageView coinBtn,
      ClockCountDownView countDownView, LottieAnimationView floatLayout, GiftsView giftsView,
      VideoChatInputView inputView, ImageView ivCameraSwitch, ImageView ivClose, ImageView ivEmoji,
      ImageView ivGift, SimpleDraweeView ivIcon, TextView ivMessage, ImageView ivReport,
      LottieAnimationView lottie, RecyclerView rvChat, Space sp5, SVGAImageView svgaAnimView,
      Space topSpace, TrumpetQueueView trumpetQueueView, TextView tvBlur, TextView tvCurrentTime,
      FollowingView tvFollow, TextView tvGiftTips, FrameLayout videoFull, TextView videoName,
      View videoShadow, FrameLayout videoWidget, SimpleDraweeView webpAnimView,
      ConstraintLayout widgetsContent) {
    // The base constructor runs first, as Java requires, so the root and component are registered
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.askGiftImageView = askGiftImageView;
    this.askGiftSendView = askGiftSendView;
    this.askGiftTextView = askGiftTextView;
    this.askGiftView = askGiftView;
    this.blurSwitched = blurSwitched;
    this.cdr = cdr;
    this.clInfo = clInfo;
    this.clRightWidget = clRightWidget;
    this.coinBtn = coinBtn;
    this.countDownView = countDownView;
    this.floatLayout = floatLayout;
    this.giftsView = giftsView;
    this.inputView = inputView;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivClose = ivClose;
    this.ivEmoji = ivEmoji;
    this.ivGift = ivGift;
    this.ivIcon = ivIcon;
    this.ivMessage = ivMessage;
    this.ivReport = ivReport;
    this.lottie = lottie;
    this.rvChat = rvChat;
    this.sp5 = sp5;
    this.svgaAnimView = svgaAnimView;
    this.topSpace = topSpace;
    this.trumpetQueueView = trumpetQueueView;
    this.tvBlur = tvBlur;
    this.tvCurrentTime = tvCurrentTime;
    this.tvFollow = tvFollow;
    this.tvGiftTips = tvGiftTips;
    this.videoFull = videoFull;
    this.videoName = videoName;
    this.videoShadow = videoShadow;
    this.videoWidget = videoWidget;
    this.webpAnimView = webpAnimView;
    this.widgetsContent = widgetsContent;
  }

  /**
   * Implementations store the handler in mClick, because getClick and the click dispatch in the
   * subclass both read that field.
   */
  public abstract void setClick(@Nullable KeyboardCallbacks Click);

  @Nullable
  public KeyboardCallbacks getClick() {
    return mClick;
  }

  /**
   * Inflates with no parent: it delegates to the component overload, which passes a null root and
   * attachToRoot false.
   */
  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters for the new view.
   */
  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, keyed by the conversation layout id; the component argument may
    // be null.
    return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, R.layout.fragment_conversation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, R.layout.fragment_conversation, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_conversation, using the default binding
   * component.
   */
  public static FragmentConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding looked up by layout id, hence the cast to this
    // type.
    return (FragmentConversationBinding)bind(component, view, R.layout.fragment_conversation);
  }
}
