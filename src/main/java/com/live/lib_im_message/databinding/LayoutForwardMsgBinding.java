/*
 * Gives typed access to the forward-message screen's back button, select-mode switch, strip of
 * selected items and conversation list, and builds the binding. The four view fields are set once
 * by the constructor from whatever the concrete subclass passes. The non-deprecated inflate and
 * bind overloads fill in DataBindingUtil's default component and defer to the deprecated forms,
 * which carry one numeric layout id into ViewDataBinding.
 */
package com.live.lib_im_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/layout_forward_msg.xml: back button, single/multi switch, selected strip and conversation list.
 */
public abstract class LayoutForwardMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvConvList;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final TextView tvSwitchSelect;

  /**
   * Views arrive in alphabetical field order (ivBack, rvConvList, rvSelected, tvSwitchSelect), and
   * the concrete subclass must match that order when passing its slots.
   */
  public LayoutForwardMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView rvConvList, RecyclerView rvSelected, TextView tvSwitchSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvConvList = rvConvList;
    this.rvSelected = rvSelected;
    this.tvSwitchSelect = tvSwitchSelect;
  }

  @NonNull
  public static LayoutForwardMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutForwardMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the root and supplies its layout params.
    return ViewDataBinding.<LayoutForwardMsgBinding>inflateInternal(inflater, 2131558671, null, false, component);
  }

  @NonNull
  public static LayoutForwardMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutForwardMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutForwardMsgBinding>inflateInternal(inflater, 2131558671, root, attachToRoot, component);
  }

  public static LayoutForwardMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutForwardMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view rather than creating one; the cast holds for a view of this
    // layout.
    return (LayoutForwardMsgBinding)bind(component, view, 2131558671);
  }
}
