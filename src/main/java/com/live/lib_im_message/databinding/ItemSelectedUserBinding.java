/*
 * Exposes the avatar image view of the selected-user item together with its one bindable variable,
 * avatar, and builds instances by inflating or binding the layout. setAvatar is left to the
 * concrete subclass, which stores the value in mAvatar and schedules the image load; getAvatar
 * reads that field back. Every inflate and bind path ends in ViewDataBinding with the same numeric
 * layout id.
 */
package com.live.lib_im_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/item_selected_user.xml: the variable avatar is loaded into ivAvatar.
 */
public abstract class ItemSelectedUserBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivAvatar;

  /**
   * Holds the last value passed to setAvatar, null until one is set; the concrete subclass reads
   * it when it rebinds.
   */
  @Bindable
  public String mAvatar;

  public ItemSelectedUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
  }

  public abstract void setAvatar(@Nullable String avatar);

  @Nullable
  public String getAvatar() {
    return mAvatar;
  }

  @NonNull
  public static ItemSelectedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same resource id appears in every inflate and bind body here, so all of them must change
    // together.
    return ViewDataBinding.<ItemSelectedUserBinding>inflateInternal(inflater, 2131558657, null, false, component);
  }

  @NonNull
  public static ItemSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectedUserBinding>inflateInternal(inflater, 2131558657, root, attachToRoot, component);
  }

  public static ItemSelectedUserBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, like the other non-deprecated overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectedUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectedUserBinding)bind(component, view, 2131558657);
  }
}
