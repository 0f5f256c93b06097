/*
 * Exposes the blocked-user row layout's views as public final fields: a FrameLayout container, a
 * Fresco SimpleDraweeView icon and two TextViews. Overloads without a component use
 * DataBindingUtil's default and forward, so each path reaches the library with the same layout
 * resource id. The subclass locates the views and passes them in.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/item_blocked_user.xml.
 */
public abstract class ItemBlockedUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * SimpleDraweeView is Fresco's image view, which loads its image from a URI set on it.
   */
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnlock;

  /**
   * The subclass passes views already found by id; parameters follow the field order above.
   */
  public ItemBlockedUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, SimpleDraweeView icon, TextView tvName, TextView tvUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.tvName = tvName;
    this.tvUnlock = tvUnlock;
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller places the returned root.
    return ViewDataBinding.<ItemBlockedUserBinding>inflateInternal(inflater, 2131558617, null, false, component);
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBlockedUserBinding>inflateInternal(inflater, 2131558617, root, attachToRoot, component);
  }

  public static ItemBlockedUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBlockedUserBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of this layout; the id tells the library which binding to build.
    return (ItemBlockedUserBinding)bind(component, view, 2131558617);
  }
}
