/*
 * Exposes the discover banner layout's views as public final fields: a Fresco SimpleDraweeView
 * named iv and an SVGAImageView from the SVGA player library. Overloads without a component use
 * DataBindingUtil's default and forward, so every inflate or bind reaches the library with one
 * layout resource id. A concrete subclass supplies the two views.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for layout/item_discover_banner.xml.
 */
public abstract class ItemDiscoverBannerBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView iv;

  @NonNull
  public final SVGAImageView svgaAnimView;

  /**
   * Stores the two views as given; _localFieldCount tells the base class how many observable
   * fields the subclass watches.
   */
  public ItemDiscoverBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView iv, SVGAImageView svgaAnimView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.svgaAnimView = svgaAnimView;
  }

  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, the root comes back detached for the caller to place.
    return ViewDataBinding.<ItemDiscoverBannerBinding>inflateInternal(inflater, 2131558627, null, false, component);
  }

  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDiscoverBannerBinding>inflateInternal(inflater, 2131558627, root, attachToRoot, component);
  }

  public static ItemDiscoverBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscoverBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of this layout; the id picks which binding the library builds.
    return (ItemDiscoverBannerBinding)bind(component, view, 2131558627);
  }
}
