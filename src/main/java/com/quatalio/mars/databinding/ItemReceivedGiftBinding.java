/*
 * Declares the binding for a layout exposing two views as final public fields: a Fresco
 * SimpleDraweeView icon and a count text view. The constructor passes the standard arguments to
 * ViewDataBinding and assigns both views from its arguments. The static inflate and bind factories
 * default the component through DataBindingUtil.getDefaultComponent(). They end in
 * ViewDataBinding.inflateInternal or bind with one fixed layout resource id.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/item_received_gift.xml.
 */
public abstract class ItemReceivedGiftBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivIcon;

  @NonNull
  public final TextView tvCount;

  public ItemReceivedGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivIcon, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ItemReceivedGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReceivedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned unattached.
    return ViewDataBinding.<ItemReceivedGiftBinding>inflateInternal(inflater, 2131558654, null, false, component);
  }

  @NonNull
  public static ItemReceivedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReceivedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflation, with the same layout id as the other inflate
    // forms.
    return ViewDataBinding.<ItemReceivedGiftBinding>inflateInternal(inflater, 2131558654, root, attachToRoot, component);
  }

  public static ItemReceivedGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReceivedGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast means the view must come from the layout with this id.
    return (ItemReceivedGiftBinding)bind(component, view, 2131558654);
  }
}
