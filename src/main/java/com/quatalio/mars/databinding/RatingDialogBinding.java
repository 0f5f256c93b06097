/*
 * Holds the views of one inflated layout in public final fields and offers static factories that
 * produce the concrete binding. Every inflate overload ends in ViewDataBinding.inflateInternal,
 * and every bind overload ends in ViewDataBinding.bind, all with one integer layout id. The
 * overloads that take no component argument supply DataBindingUtil.getDefaultComponent(). The
 * constructor only stores views that its caller has already located.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/rating_dialog.xml.
 */
public abstract class RatingDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTap;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments map to fields strictly by position, so a subclass must pass the views in this order;
   * the ninth view argument, for example, becomes ivThumb.
   */
  public RatingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText et, ImageView ivClose, ImageView ivHand, ImageView ivStar1, ImageView ivStar2,
      ImageView ivStar3, ImageView ivStar4, ImageView ivStar5, ImageView ivThumb, TextView tvEmail,
      TextView tvSubmit, TextView tvTap, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et = et;
    this.ivClose = ivClose;
    this.ivHand = ivHand;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivThumb = ivThumb;
    this.tvEmail = tvEmail;
    this.tvSubmit = tvSubmit;
    this.tvTap = tvTap;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same layout id appears in every inflate and bind call in this class, so a change to it
    // must be made at each of them.
    return ViewDataBinding.<RatingDialogBinding>inflateInternal(inflater, 2131558827, null, false, component);
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RatingDialogBinding>inflateInternal(inflater, 2131558827, root, attachToRoot, component);
  }

  public static RatingDialogBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (RatingDialogBinding)bind(component, view, 2131558827);
  }
}
