/*
 * Exposes twelve views of a user info layout as final fields: TextViews, ImageViews, two plain
 * Views, a LinearLayout and a SimpleDraweeView. It also provides static factories that inflate the
 * layout or wrap a view that is already inflated. The non-deprecated factories fill in
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. Those overloads call
 * ViewDataBinding with one layout integer shared by every entry point. ItemUserInfoBindingImpl
 * finds each view and passes all twelve to the constructor.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/item_user_info.xml.
 */
public abstract class ItemUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView anchorAge;

  @NonNull
  public final TextView anchorCountry;

  @NonNull
  public final SimpleDraweeView anchorImg;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView anchorPrice;

  /**
   * Typed as a plain View, so callers that need anything beyond View must cast it themselves.
   */
  @NonNull
  public final View anchorStatus;

  @NonNull
  public final TextView anchorStatusDes;

  @NonNull
  public final View anchorStatusFlag;

  @NonNull
  public final ImageView ivCountryIcon;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final LinearLayout llGender;

  /**
   * Parameters are in field-name order. A subclass must supply every view in exactly this
   * position, and swapping two views of the same type would compile but bind the wrong view.
   */
  public ItemUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView anchorAge, TextView anchorCountry, SimpleDraweeView anchorImg, TextView anchorName,
      TextView anchorPrice, View anchorStatus, TextView anchorStatusDes, View anchorStatusFlag,
      ImageView ivCountryIcon, ImageView ivGender, ImageView ivVideoCall, LinearLayout llGender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorAge = anchorAge;
    this.anchorCountry = anchorCountry;
    this.anchorImg = anchorImg;
    this.anchorName = anchorName;
    this.anchorPrice = anchorPrice;
    this.anchorStatus = anchorStatus;
    this.anchorStatusDes = anchorStatusDes;
    this.anchorStatusFlag = anchorStatusFlag;
    this.ivCountryIcon = ivCountryIcon;
    this.ivGender = ivGender;
    this.ivVideoCall = ivVideoCall;
    this.llGender = llGender;
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same integer is used by the other inflate overload and by bind; all three must agree.
    return ViewDataBinding.<ItemUserInfoBinding>inflateInternal(inflater, 2131558660, null, false, component);
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ItemUserInfoBinding>inflateInternal(inflater, 2131558660, root, attachToRoot, component);
  }

  public static ItemUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only while the integer resolves to this binding class.
    return (ItemUserInfoBinding)bind(component, view, 2131558660);
  }
}
