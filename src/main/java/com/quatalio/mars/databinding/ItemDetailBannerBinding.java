/*
 * Exposes the detail banner layout's views as public final fields: two SimpleDraweeViews, ivPhoto
 * and sdvBg, and an ImageView, ivPlay. Overloads without a component use DataBindingUtil's default
 * and forward to those that hand the layout resource id to the library. The subclass fills the
 * fields through the constructor.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/item_detail_banner.xml.
 */
public abstract class ItemDetailBannerBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivPhoto;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SimpleDraweeView sdvBg;

  /**
   * ivPhoto and sdvBg share a type, so passing them in swapped order compiles but exchanges the
   * two views.
   */
  public ItemDetailBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivPhoto, ImageView ivPlay, SimpleDraweeView sdvBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.sdvBg = sdvBg;
  }

  @NonNull
  public static ItemDetailBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller adds the returned binding's root to a container.
    return ViewDataBinding.<ItemDetailBannerBinding>inflateInternal(inflater, 2131558625, null, false, component);
  }

  @NonNull
  public static ItemDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root non-null and attachToRoot true the view joins root; the binding is returned in
    // both cases.
    return ViewDataBinding.<ItemDetailBannerBinding>inflateInternal(inflater, 2131558625, root, attachToRoot, component);
  }

  public static ItemDetailBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of this layout; the id tells the library which binding to create.
    return (ItemDetailBannerBinding)bind(component, view, 2131558625);
  }
}
