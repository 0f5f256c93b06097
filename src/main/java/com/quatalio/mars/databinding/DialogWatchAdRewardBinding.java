/*
 * Exposes the views of one dialog layout, a background image and three text views, as final
 * fields, and offers static factories that either inflate that layout or wrap a view tree that
 * already exists. Every inflate and bind overload ends in ViewDataBinding with one shared layout
 * id. The overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated ones. Callers get an instance of this abstract type, and its fields
 * are fixed once the constructor has run.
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
 * Binding for layout/dialog_watch_ad_reward.xml.
 */
public abstract class DialogWatchAdRewardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the views already cast and in this parameter order, and they are stored as
   * given. _localFieldCount tells the base class how many observable fields it must track for
   * change events.
   */
  public DialogWatchAdRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogWatchAdRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWatchAdRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated tree gets no parent, so the root
    // element's layout parameters are not resolved against one.
    return ViewDataBinding.<DialogWatchAdRewardBinding>inflateInternal(inflater, 2131558556, null, false, component);
  }

  @NonNull
  public static DialogWatchAdRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWatchAdRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must match the one used by the other overloads and by bind, or the object
    // returned would not fit the fields declared above.
    return ViewDataBinding.<DialogWatchAdRewardBinding>inflateInternal(inflater, 2131558556, root, attachToRoot, component);
  }

  public static DialogWatchAdRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWatchAdRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree inflated elsewhere instead of inflating a new one, using the same layout
    // id as inflate.
    return (DialogWatchAdRewardBinding)bind(component, view, 2131558556);
  }
}
