/*
 * Abstract binding for a layout with six exposed views: a CircleScaleView, an ImageView, a Lottie
 * animation view, a TextView and two views typed only as plain View. The fields are final and set
 * once by the constructor from views the subclass has located. The static factories inflate layout
 * id 2131558669 or bind an existing view, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quatalio.mars.views.CircleScaleView;

/**
 * Binding for layout/layout_face_cover.xml.
 */
public abstract class LayoutFaceCoverBinding extends ViewDataBinding {
  @NonNull
  public final CircleScaleView circle;

  @NonNull
  public final ImageView iv;

  /**
   * loading and top are declared as View, so callers must cast them to use anything beyond the
   * View API.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final View top;

  @NonNull
  public final TextView tvOk;

  /**
   * Parameters follow the field order, not slot order. The subclass passes slots 4, 1, 3, 5, 2 and
   * 6 to fill circle, iv, loading, lottie, top and tvOk.
   */
  public LayoutFaceCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleScaleView circle, ImageView iv, View loading, LottieAnimationView lottie, View top,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circle = circle;
    this.iv = iv;
    this.loading = loading;
    this.lottie = lottie;
    this.top = top;
    this.tvOk = tvOk;
  }

  @NonNull
  public static LayoutFaceCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFaceCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view tree; the caller adds getRoot() to a parent itself.
    return ViewDataBinding.<LayoutFaceCoverBinding>inflateInternal(inflater, 2131558669, null, false, component);
  }

  @NonNull
  public static LayoutFaceCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFaceCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFaceCoverBinding>inflateInternal(inflater, 2131558669, root, attachToRoot, component);
  }

  public static LayoutFaceCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFaceCoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFaceCoverBinding)bind(component, view, 2131558669);
  }
}
