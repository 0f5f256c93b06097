/*
 * Gives typed access to the five views of the consume_free_message_remain_item resource, along
 * with the static factories that create a binding for it. The overloads without a component read
 * DataBindingUtil's default component and delegate to the deprecated ones. Those inflate
 * R.layout.consume_free_message_remain_item with ViewDataBinding.inflateInternal or attach to an
 * existing view via ViewDataBinding.bind. The constructor only stores the views a subclass hands
 * it.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

public abstract class ConsumeFreeMessageRemainItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnVip;

  @NonNull
  public final FrameLayout item;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvMessage;

  /**
   * Each view is saved as passed in. _localFieldCount goes to the superclass to size its
   * observed-field table.
   */
  public ConsumeFreeMessageRemainItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnVip, FrameLayout item, ImageView ivClose, TextView tvAsk,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVip = btnVip;
    this.item = item;
    this.ivClose = ivClose;
    this.tvAsk = tvAsk;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ConsumeFreeMessageRemainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConsumeFreeMessageRemainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so it comes back detached and its root layout
    // parameters are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsumeFreeMessageRemainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the generic return of inflateInternal to this binding
    // class. When attachToRoot is true, the views are also added to root.
    return ViewDataBinding.<ConsumeFreeMessageRemainItemBinding>inflateInternal(inflater, R.layout.consume_free_message_remain_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConsumeFreeMessageRemainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConsumeFreeMessageRemainItemBinding>inflateInternal(inflater, R.layout.consume_free_message_remain_item, null, false, component);
  }

  public static ConsumeFreeMessageRemainItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConsumeFreeMessageRemainItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by bind to this layout's type.
    return (ConsumeFreeMessageRemainItemBinding)bind(component, view, R.layout.consume_free_message_remain_item);
  }
}
