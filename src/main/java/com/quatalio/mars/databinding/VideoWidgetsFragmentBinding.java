/*
 * Exposes the indicator and pager of one layout as typed final fields, and offers static factories
 * that inflate that layout or wrap a view already inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same numeric layout id. The
 * concrete binding that ViewDataBinding resolves for that id then supplies both views through the
 * constructor.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.views.rtlviewpager.RtlViewPager;
import me.relex.circleindicator.CircleIndicator;

/**
 * Binding for layout/video_widgets_fragment.xml.
 */
public abstract class VideoWidgetsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator ciIndicator;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Called only by a subclass that has already found both views; the superclass is set up first,
   * then each final field is assigned once.
   */
  public VideoWidgetsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator ciIndicator, RtlViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ciIndicator = ciIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static VideoWidgetsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the app-wide default binding component, which stays null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoWidgetsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree that the caller must add to a
    // hierarchy.
    return ViewDataBinding.<VideoWidgetsFragmentBinding>inflateInternal(inflater, 2131558959, null, false, component);
  }

  @NonNull
  public static VideoWidgetsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoWidgetsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoWidgetsFragmentBinding>inflateInternal(inflater, 2131558959, root, attachToRoot, component);
  }

  public static VideoWidgetsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoWidgetsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over an existing view tree instead of inflating a new one, so the views
    // must already be laid out as in this layout.
    return (VideoWidgetsFragmentBinding)bind(component, view, 2131558959);
  }
}
