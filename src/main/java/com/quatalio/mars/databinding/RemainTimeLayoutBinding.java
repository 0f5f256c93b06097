/*
 * Exposes the views of one layout, among them a CountDownRing and a SimpleDraweeView, as public
 * final fields, and supplies static inflate and bind factories. Each factory path reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one fixed integer layout id.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). Views are found by the
 * caller and only stored by the constructor.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.views.CountDownRing;

/**
 * Binding for layout/remain_time_layout.xml.
 */
public abstract class RemainTimeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CountDownRing cdr;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView remainBg;

  @NonNull
  public final TextView tvCoinsNum;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are filled by argument position, so cdr must come first and tvTitle last; swapping two
   * TextView arguments would still compile but store the wrong views.
   */
  public RemainTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownRing cdr, LinearLayout contentLayout, com.facebook.drawee.view.SimpleDraweeView remainBg, TextView tvCoinsNum,
      TextView tvContinue, TextView tvCountDown, TextView tvSkip, TextView tvTitle) {
    // _localFieldCount is handed to the base class unchanged; the concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cdr = cdr;
    this.contentLayout = contentLayout;
    this.remainBg = remainBg;
    this.tvCoinsNum = tvCoinsNum;
    this.tvContinue = tvContinue;
    this.tvCountDown = tvCountDown;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RemainTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemainTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemainTimeLayoutBinding>inflateInternal(inflater, 2131558828, null, false, component);
  }

  @NonNull
  public static RemainTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged, so with attachToRoot true the inflated layout
    // is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemainTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here must stay equal to the one in the other inflate and bind calls.
    return ViewDataBinding.<RemainTimeLayoutBinding>inflateInternal(inflater, 2131558828, root, attachToRoot, component);
  }

  public static RemainTimeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemainTimeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RemainTimeLayoutBinding)bind(component, view, 2131558828);
  }
}
