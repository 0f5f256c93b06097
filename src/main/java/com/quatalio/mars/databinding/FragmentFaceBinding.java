/*
 * Holds final, typed references to thirteen members of a layout, two of which are nested bindings
 * for included layouts rather than views. It also offers the factory methods that create the
 * binding. inflate overloads go through ViewDataBinding.inflateInternal, and bind overloads wrap a
 * view that is already inflated. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent before delegating. The views inside cover and loading are
 * reached through those nested bindings' own fields.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.module.faceu.view.FaceLayout;
import com.quatalio.mars.module.faceu.player.ShowVideoWrapPlayer;

/**
 * Binding for layout/fragment_face.xml.
 */
public abstract class FragmentFaceBinding extends ViewDataBinding {
  @NonNull
  public final View cameraMask;

  /**
   * This is the binding of an included layout, not a view. The subclass marks it as contained, so
   * its rebinds run through this binding.
   */
  @NonNull
  public final LayoutFaceCoverBinding cover;

  @NonNull
  public final View coverVip;

  @NonNull
  public final View coverVipLeft;

  @NonNull
  public final View empty;

  @NonNull
  public final FaceLayout fl;

  @NonNull
  public final View headSpace;

  @NonNull
  public final ImageView icVipLeft;

  @NonNull
  public final ImageView ivSelfVip;

  /**
   * Also the binding of an included layout. It is invalidated, checked and executed together with
   * this binding by the subclass.
   */
  @NonNull
  public final LayoutFaceLoadingBinding loading;

  @NonNull
  public final ShowVideoWrapPlayer matchVideo;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final FrameLayout videoLayoutContainer;

  /**
   * The subclass passes 2 as _localFieldCount, one slot for each nested binding. Every other
   * argument is a plain view or a custom view cast from the mapped array.
   */
  public FragmentFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cameraMask, LayoutFaceCoverBinding cover, View coverVip, View coverVipLeft, View empty,
      FaceLayout fl, View headSpace, ImageView icVipLeft, ImageView ivSelfVip,
      LayoutFaceLoadingBinding loading, ShowVideoWrapPlayer matchVideo, TextView tryAgain,
      FrameLayout videoLayoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraMask = cameraMask;
    this.cover = cover;
    this.coverVip = coverVip;
    this.coverVipLeft = coverVipLeft;
    this.empty = empty;
    this.fl = fl;
    this.headSpace = headSpace;
    this.icVipLeft = icVipLeft;
    this.ivSelfVip = ivSelfVip;
    this.loading = loading;
    this.matchVideo = matchVideo;
    this.tryAgain = tryAgain;
    this.videoLayoutContainer = videoLayoutContainer;
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent. Layout parameters from a container are not applied until the
    // caller adds the root to one.
    return ViewDataBinding.<FragmentFaceBinding>inflateInternal(inflater, 2131558584, null, false, component);
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching the content only when attachToRoot is true, and returns the
    // binding built for this layout id.
    return ViewDataBinding.<FragmentFaceBinding>inflateInternal(inflater, 2131558584, root, attachToRoot, component);
  }

  public static FragmentFaceBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already linked to the view, or builds one for this layout id. The cast
    // assumes the view came from this layout.
    return (FragmentFaceBinding)bind(component, view, 2131558584);
  }
}
