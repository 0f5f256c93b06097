/*
 * Holds typed references to the three id-tagged views of one layout: a BottomBar, a ViewPager2 and
 * a TopADView. It creates or attaches that layout through the data binding library. Overloads that
 * take no component pass DataBindingUtil's default component on to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one fixed layout id and cast the
 * result.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quatalio.mars.module.home.view.BottomBar;
import com.quatalio.mars.views.TopADView;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final BottomBar homeBar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TopADView viewTopAd;

  /**
   * Called by the subclass with the views found by id; the root itself is not stored in this
   * class.
   */
  public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBar homeBar, ViewPager2 pager, TopADView viewTopAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBar = homeBar;
    this.pager = pager;
    this.viewTopAd = viewTopAd;
  }

  public static @NonNull ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the root gets no container layout params.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, 2131558447, null, false, component);
  }

  /**
   * root may be null; when attachToRoot is false it only supplies layout params.
   */
  public static @NonNull ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, 2131558447, root, attachToRoot, component);
  }

  public static @NonNull ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflate, so both routes return this binding type.
    return (ActivityHomeBinding)bind(component, view, 2131558447);
  }
}
