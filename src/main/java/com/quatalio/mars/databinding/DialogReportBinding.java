/*
 * Holds the report dialog's twelve id-bound views as public final fields and offers static inflate
 * and bind entry points for it. The constructor only stores what a subclass passes in, so the
 * caller's argument order decides which view lands in which field. Every inflate overload reaches
 * ViewDataBinding.inflateInternal, and every bind overload reaches ViewDataBinding.bind, with the
 * single resource id 2131558550. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/dialog_report.xml.
 */
public abstract class DialogReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final EditText et;

  /**
   * An image view from the com.facebook.drawee library; every other field is a plain TextView or
   * EditText.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView ll1;

  @NonNull
  public final TextView ll2;

  @NonNull
  public final TextView ll3;

  @NonNull
  public final TextView ll4;

  @NonNull
  public final TextView ll5;

  @NonNull
  public final TextView ll6;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView viewReport;

  /**
   * This parameter order, not the layout's order, fixes which view each field gets, so a subclass
   * must pass views in exactly this sequence.
   */
  public DialogReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView close, EditText et, SimpleDraweeView ivAvatar, TextView ll1, TextView ll2, TextView ll3,
      TextView ll4, TextView ll5, TextView ll6, TextView textSize, TextView tvId, TextView viewReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.et = et;
    this.ivAvatar = ivAvatar;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.textSize = textSize;
    this.tvId = tvId;
    this.viewReport = viewReport;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root unattached.
    return ViewDataBinding.<DialogReportBinding>inflateInternal(inflater, 2131558550, null, false, component);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the layout is added to root; with false, root
    // only supplies layout parameters.
    return ViewDataBinding.<DialogReportBinding>inflateInternal(inflater, 2131558550, root, attachToRoot, component);
  }

  public static DialogReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by this resource id and casts it to this
    // type.
    return (DialogReportBinding)bind(component, view, 2131558550);
  }
}
