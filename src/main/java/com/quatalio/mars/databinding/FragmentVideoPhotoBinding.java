/*
 * Typed holder for two ImageViews and a ViewPager from a photo-viewing layout, each kept in a
 * public final field set once by the constructor. The inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an inflated one. All of them
 * use one layout id integer. Forms without a component argument pass DataBindingUtil's default
 * component to the deprecated overload that takes it. The subclass supplies views in this
 * constructor's order.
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
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for layout/fragment_video_photo.xml.
 */
public abstract class FragmentVideoPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ViewPager vp;

  /**
   * ivClose and ivReport share the ImageView type, so a swapped argument in the subclass would
   * compile and exchange the two views.
   */
  public FragmentVideoPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivReport, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivReport = ivReport;
    this.vp = vp;
  }

  @NonNull
  public static FragmentVideoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, so the result is not attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentVideoPhotoBinding>inflateInternal(inflater, 2131558604, null, false, component);
  }

  @NonNull
  public static FragmentVideoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. Otherwise root, if non-null, only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentVideoPhotoBinding>inflateInternal(inflater, 2131558604, root, attachToRoot, component);
  }

  public static FragmentVideoPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflate, and casts the binding found or created for view to this
    // type.
    return (FragmentVideoPhotoBinding)bind(component, view, 2131558604);
  }
}
