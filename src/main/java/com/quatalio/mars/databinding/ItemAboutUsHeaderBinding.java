/*
 * Exposes the about-us header layout's four views as public final fields: app icon, version text,
 * divider and title. Each inflate or bind overload without a component supplies DataBindingUtil's
 * default component and forwards to the overload that takes one. That overload hands the layout
 * resource id to the library. A concrete subclass finds the views and passes them to the
 * constructor.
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

/**
 * Binding for layout/item_about_us_header.xml.
 */
public abstract class ItemAboutUsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the four views are
   * stored as given.
   */
  public ItemAboutUsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView appVersion, View divider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appVersion = appVersion;
    this.divider = divider;
    this.title = title;
  }

  @NonNull
  public static ItemAboutUsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAboutUsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the new root detached, for the caller to
    // place.
    return ViewDataBinding.<ItemAboutUsHeaderBinding>inflateInternal(inflater, 2131558614, null, false, component);
  }

  @NonNull
  public static ItemAboutUsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAboutUsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAboutUsHeaderBinding>inflateInternal(inflater, 2131558614, root, attachToRoot, component);
  }

  public static ItemAboutUsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAboutUsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of this layout; the id tells the library which binding class to
    // create before the cast.
    return (ItemAboutUsHeaderBinding)bind(component, view, 2131558614);
  }
}
