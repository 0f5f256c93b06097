/*
 * Declares the binding type for a custom album item with a SimpleDraweeView, an ImageView and two
 * plain Views, plus static factories to bind an existing view or inflate the layout. The overloads
 * without a component use DataBindingUtil's default and delegate to the ones that take a
 * component. Those pass this layout's resource id to ViewDataBinding's bind or inflateInternal and
 * cast the result.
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

public abstract class ItemCustomAlbumBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vEnd;

  /**
   * Views are assigned once to final fields, so subclasses must pass them in the order ivCover,
   * ivPlay, vBg, vEnd.
   */
  public ItemCustomAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivCover, ImageView ivPlay, View vBg, View vEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.vBg = vBg;
    this.vEnd = vEnd;
  }

  @NonNull
  public static ItemCustomAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCustomAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding found or created for this view under this layout id is
    // an ItemCustomAlbumBinding.
    return (ItemCustomAlbumBinding)bind(component, view, 2131558624);
  }

  @Deprecated
  @NonNull
  public static ItemCustomAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCustomAlbumBinding)inflateInternal(inflater, 2131558624, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and false, so the inflated root is not attached and ignores its layout_
    // attributes.
    return (ItemCustomAlbumBinding)inflateInternal(inflater, 2131558624, null, false, component);
  }
}
