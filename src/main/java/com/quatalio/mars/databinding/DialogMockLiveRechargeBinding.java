/*
 * Abstract binding that exposes eight views of one dialog layout as final fields: a Button, two
 * SimpleDraweeViews, a RecyclerView and four TextViews. Its static factories either inflate
 * through ViewDataBinding.inflateInternal or bind an existing view, both with the numeric layout
 * value 2131558547. Overloads without a component use DataBindingUtil.getDefaultComponent(). The
 * subclass fills the fields from views it finds by id.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/dialog_mock_live_recharge.xml.
 */
public abstract class DialogMockLiveRechargeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserId;

  /**
   * Parameters are in alphabetical field order, not layout order, so the subclass reorders its
   * mapped slots to fit; the fields are final and set only here.
   */
  public DialogMockLiveRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, SimpleDraweeView ivAvatar, SimpleDraweeView ivBg, RecyclerView rvItems,
      TextView tvClose, TextView tvCount, TextView tvName, TextView tvUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.rvItems = rvItems;
    this.tvClose = tvClose;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvUserId = tvUserId;
  }

  @NonNull
  public static DialogMockLiveRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the inflated root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMockLiveRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMockLiveRechargeBinding>inflateInternal(inflater, 2131558547, null, false, component);
  }

  @NonNull
  public static DialogMockLiveRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller supply a parent for layout params and decide whether to attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMockLiveRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMockLiveRechargeBinding>inflateInternal(inflater, 2131558547, root, attachToRoot, component);
  }

  public static DialogMockLiveRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMockLiveRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's three-argument static bind; the cast throws ClassCastException
    // if the result is a different binding type.
    return (DialogMockLiveRechargeBinding)bind(component, view, 2131558547);
  }
}
