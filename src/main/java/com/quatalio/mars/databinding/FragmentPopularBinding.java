/*
 * Gives typed access to the ten views of a list screen with a refresh layout, a reload area, play
 * and pause controls and a duration label. It also provides static factories that inflate that
 * layout or bind an existing view to it. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate, and the remaining ones call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one fixed resource number. The
 * concrete subclass locates the views, and this class only stores them once in its constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import com.quatalio.mars.views.WaterRippleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for layout/fragment_popular.xml.
 */
public abstract class FragmentPopularBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final ImageView btnPlay;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View layoutReload;

  @NonNull
  public final WaterRippleView loading;

  @NonNull
  public final LottieAnimationView lottiePlay;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Like layoutReload, exposed only as a View.
   */
  @NonNull
  public final View reload;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSoundDuration;

  @NonNull
  public final TextView view;

  /**
   * The parameters are in alphabetical order of field name, and the subclass passes its slots in
   * exactly this order. A mismatch would give a field the wrong view or fail the subclass's cast.
   */
  public FragmentPopularBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPause, ImageView btnPlay, View layoutReload, WaterRippleView loading,
      LottieAnimationView lottiePlay, RecyclerView recycleView, View reload,
      SmartRefreshLayout swipeRefreshLayout, TextView tvSoundDuration, TextView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.layoutReload = layoutReload;
    this.loading = loading;
    this.lottiePlay = lottiePlay;
    this.recycleView = recycleView;
    this.reload = reload;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSoundDuration = tvSoundDuration;
    this.view = view;
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout parameters are
    // not resolved against a parent.
    return ViewDataBinding.<FragmentPopularBinding>inflateInternal(inflater, 2131558598, null, false, component);
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This resource number is shared by every inflate and bind overload here and must stay the
    // same in all of them.
    return ViewDataBinding.<FragmentPopularBinding>inflateInternal(inflater, 2131558598, root, attachToRoot, component);
  }

  public static FragmentPopularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopularBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this class.
    return (FragmentPopularBinding)bind(component, view, 2131558598);
  }
}
