/*
 * Gives typed, non-null handles to 26 views of one layout (images, texts, constraint and frame
 * layouts, an animation view, a progress bar and a video view) and offers static factories that
 * create the binding. Every inflate and bind overload ends in ViewDataBinding with the same
 * numeric layout id. The non-deprecated overloads first fill in DataBindingUtil's default
 * component and then forward to the deprecated ones. The constructor only stores the views it is
 * given; finding them in the view hierarchy is left to the subclass that calls it.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.views.AppearLottieAnimationView;
import com.quatalio.mars.views.player.ExoVideoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.florent37.shapeofview.shapes.CircleView;

public abstract class DialogConstellationBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView anchorImg;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout clParent;

  @NonNull
  public final ConstraintLayout clVideoCall;

  @NonNull
  public final CircleView cvCountry;

  @NonNull
  public final AppearLottieAnimationView heartbeatAnim;

  @NonNull
  public final SimpleDraweeView ivAnchorAvatar;

  @NonNull
  public final ImageView ivAnchorConstellation;

  @NonNull
  public final ImageView ivAnchorOnline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final SimpleDraweeView ivMineAvatar;

  @NonNull
  public final ImageView ivMineConstellation;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final LinearLayout llAnchorOnline;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAnchorOnline;

  @NonNull
  public final TextView tvHeartbeat;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ExoVideoView videoView;

  /**
   * _localFieldCount goes to the base class, which sizes its table of observed fields from it. The
   * views must arrive already cast and in the same order as the fields, because each is assigned
   * exactly once to a final field.
   */
  public DialogConstellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView anchorImg, TextView anchorName, ConstraintLayout clContainer,
      ConstraintLayout clContent, FrameLayout clParent, ConstraintLayout clVideoCall,
      CircleView cvCountry, AppearLottieAnimationView heartbeatAnim,
      SimpleDraweeView ivAnchorAvatar, ImageView ivAnchorConstellation, ImageView ivAnchorOnline,
      ImageView ivClose, ImageView ivCountry, ImageView ivIcon, ImageView ivLike,
      SimpleDraweeView ivMineAvatar, ImageView ivMineConstellation, ImageView ivReport,
      LinearLayout llAnchorOnline, ProgressBar loading, TextView tvAge, TextView tvAnchorOnline,
      TextView tvHeartbeat, TextView tvLikeCount, TextView tvPrice, ExoVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorImg = anchorImg;
    this.anchorName = anchorName;
    this.clContainer = clContainer;
    this.clContent = clContent;
    this.clParent = clParent;
    this.clVideoCall = clVideoCall;
    this.cvCountry = cvCountry;
    this.heartbeatAnim = heartbeatAnim;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.ivAnchorConstellation = ivAnchorConstellation;
    this.ivAnchorOnline = ivAnchorOnline;
    this.ivClose = ivClose;
    this.ivCountry = ivCountry;
    this.ivIcon = ivIcon;
    this.ivLike = ivLike;
    this.ivMineAvatar = ivMineAvatar;
    this.ivMineConstellation = ivMineConstellation;
    this.ivReport = ivReport;
    this.llAnchorOnline = llAnchorOnline;
    this.loading = loading;
    this.tvAge = tvAge;
    this.tvAnchorOnline = tvAnchorOnline;
    this.tvHeartbeat = tvHeartbeat;
    this.tvLikeCount = tvLikeCount;
    this.tvPrice = tvPrice;
    this.videoView = videoView;
  }

  @NonNull
  public static DialogConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // resolved against a parent until the caller attaches the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same literal layout id appears in both inflateInternal calls and in bind. Changing one
    // without the others would make inflate and bind refer to different layouts.
    return ViewDataBinding.<DialogConstellationBinding>inflateInternal(inflater, 2131558539, null, false, component);
  }

  @NonNull
  public static DialogConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds only the default component. With
    // attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConstellationBinding>inflateInternal(inflater, 2131558539, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated elsewhere. The result is cast down from the base
   * binding type, so the view must come from this class's layout.
   */
  public static DialogConstellationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConstellationBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogConstellationBinding)bind(component, view, 2131558539);
  }
}
