/*
 * Gives typed access to the nineteen views of the mine layout: buttons, a switch, constraint and
 * linear containers, image views, text views and a SimpleDraweeView. The constructor only stores
 * the views a subclass passes in, in its alphabetical parameter order. Every static inflate and
 * bind overload reaches the data binding library with the same layout constant. The overloads
 * without a component supply DataBindingUtil's default component.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binding for layout/fragment_mine.xml.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Each field is final and filled once by the constructor, so a binding always points at the
   * views of the tree it was made from; to show new data, update these views, not the fields.
   */
  @NonNull
  public final Button btnClick;

  @NonNull
  public final SwitchButton btnSwitch;

  @NonNull
  public final ConstraintLayout clCoinStore;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView icGender;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final LinearLayout llAccountInfo;

  @NonNull
  public final LinearLayout llAgeAndGender;

  @NonNull
  public final LinearLayout llCustomService;

  @NonNull
  public final LinearLayout llFreeGems;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvVipExpired;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final TextView userCountry;

  @NonNull
  public final SimpleDraweeView userHead;

  @NonNull
  public final TextView userName;

  /**
   * The nineteen view parameters are sorted by field name. FragmentMineBindingImpl supplies them
   * positionally from a twenty-slot array, so the order here and the cast order there must match
   * one to one. Several parameters share a type, for example five LinearLayouts and six TextViews,
   * so a mismatch compiles and only shows up at runtime as the wrong view.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClick, SwitchButton btnSwitch, ConstraintLayout clCoinStore, ConstraintLayout clVip,
      ImageView icGender, ImageView ivEdit, ImageView ivVip, ImageView ivVipLogo,
      LinearLayout llAccountInfo, LinearLayout llAgeAndGender, LinearLayout llCustomService,
      LinearLayout llFreeGems, LinearLayout llSetting, TextView tvCoins, TextView tvVipExpired,
      TextView userAge, TextView userCountry, SimpleDraweeView userHead, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClick = btnClick;
    this.btnSwitch = btnSwitch;
    this.clCoinStore = clCoinStore;
    this.clVip = clVip;
    this.icGender = icGender;
    this.ivEdit = ivEdit;
    this.ivVip = ivVip;
    this.ivVipLogo = ivVipLogo;
    this.llAccountInfo = llAccountInfo;
    this.llAgeAndGender = llAgeAndGender;
    this.llCustomService = llCustomService;
    this.llFreeGems = llFreeGems;
    this.llSetting = llSetting;
    this.tvCoins = tvCoins;
    this.tvVipExpired = tvVipExpired;
    this.userAge = userAge;
    this.userCountry = userCountry;
    this.userHead = userHead;
    this.userName = userName;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root has no parent until the
    // caller adds it.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, 2131558594, null, false, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, 2131558594, root, attachToRoot, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Uses the default component, so the plain bind and the deprecated overload behave the same
    // when no custom component is set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding for this layout constant; a view inflated
    // from another layout should not be passed here.
    return (FragmentMineBinding)bind(component, view, 2131558594);
  }
}
