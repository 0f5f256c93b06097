/*
 * Exposes the views of a pager page layout: a background image, a foreground image and a title
 * text. Static inflate and bind factories create the binding. The default-component overloads
 * delegate to deprecated overloads that take an explicit component. Every path ends in a library
 * call carrying the same numeric layout id.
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
 * Binding for layout/become_vip_top_pager.xml.
 */
public abstract class BecomeVipTopPagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the subclass calls this, supplying the background image, the main image and the title
   * text in that order.
   */
  public BecomeVipTopPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivImage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BecomeVipTopPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BecomeVipTopPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation, the usual choice when a pager adapter attaches the page itself.
    return ViewDataBinding.<BecomeVipTopPagerBinding>inflateInternal(inflater, 2131558504, null, false, component);
  }

  @NonNull
  public static BecomeVipTopPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets a caller inflate against its container so the container's layout params apply, with
    // attachToRoot deciding whether the page is also added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BecomeVipTopPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BecomeVipTopPagerBinding>inflateInternal(inflater, 2131558504, root, attachToRoot, component);
  }

  public static BecomeVipTopPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BecomeVipTopPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout and casts the library's
    // general result to this type.
    return (BecomeVipTopPagerBinding)bind(component, view, 2131558504);
  }
}
