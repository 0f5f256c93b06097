/*
 * Public binding type for the item_conv layout, holding an avatar image, a selection checkbox and
 * a name text view, plus two bindable String variables. Callers get an instance through inflate or
 * bind, and each overload funnels into ViewDataBinding with R.layout.item_conv. Setting a value
 * goes through the abstract setters, whose subclass records a change and schedules a rebind.
 */
package com.live.lib_im_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.live.lib_im_message.R;

public abstract class ItemConvBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final CheckBox rbSelected;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the last value passed to setAvatar. getAvatar returns it, and the subclass reads it when
   * rebinding.
   */
  @Bindable
  public String mAvatar;

  @Bindable
  public String mUsername;

  public ItemConvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivAvatar, CheckBox rbSelected, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.rbSelected = rbSelected;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemConvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent() and delegate to the
    // deprecated variants that take one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemConvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemConvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_conv and resolves the binding through the registered mappers.
    // Here that is DataBinderMapperImpl, which checks the root tag.
    return ViewDataBinding.<ItemConvBinding>inflateInternal(inflater, R.layout.item_conv, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemConvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemConvBinding>inflateInternal(inflater, R.layout.item_conv, null, false, component);
  }

  @Deprecated
  public static ItemConvBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_conv. A view with a different root tag
    // makes the mapper throw before this cast is reached.
    return (ItemConvBinding)bind(component, view, R.layout.item_conv);
  }

  /**
   * Implementations store the value and mark it dirty. Views update only when bindings next run.
   */
  public abstract void setAvatar(@Nullable String avatar);

  @Nullable
  public String getAvatar() {
    return mAvatar;
  }

  public abstract void setUsername(@Nullable String username);

  @Nullable
  public String getUsername() {
    return mUsername;
  }
}
