/*
 * Exposes five views of one layout as public final fields, among them a SimpleDraweeView and a
 * ProgressBar, and provides static inflate and bind factories. Each factory path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one integer layout id. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/video_prop_item.xml.
 */
public abstract class VideoPropItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSpecial;

  /**
   * Declared as SimpleDraweeView rather than ImageView, so the view bound here must be of that
   * type.
   */
  @NonNull
  public final SimpleDraweeView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvCoins;

  /**
   * Argument order must match field order; two ImageView arguments swapped would still compile.
   */
  public VideoPropItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSpecial, SimpleDraweeView ivThumb, ImageView ivVip, ProgressBar pbProgress,
      TextView tvCoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSpecial = ivSpecial;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.pbProgress = pbProgress;
    this.tvCoins = tvCoins;
  }

  @NonNull
  public static VideoPropItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPropItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoPropItemBinding>inflateInternal(inflater, 2131558958, null, false, component);
  }

  @NonNull
  public static VideoPropItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through; with attachToRoot true the layout is added as a child
    // of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPropItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as the other inflate and bind calls here; all of them must change
    // together.
    return ViewDataBinding.<VideoPropItemBinding>inflateInternal(inflater, 2131558958, root, attachToRoot, component);
  }

  public static VideoPropItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPropItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoPropItemBinding)bind(component, view, 2131558958);
  }
}
