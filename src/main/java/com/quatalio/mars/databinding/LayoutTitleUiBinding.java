/*
 * Exposes six views of a title bar and two bindable values, a ChatViewListener and a nickname,
 * that the subclass pushes into those views. Setters are abstract; the subclass stores the value,
 * marks it dirty and schedules a rebind. The getters here just read the protected fields back. The
 * static factories inflate or bind the layout, with overloads lacking a component forwarding
 * DataBindingUtil.getDefaultComponent().
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import listener.ChatViewListener;

/**
 * Binding for layout/layout_title_ui.xml.
 */
public abstract class LayoutTitleUiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llOnlineStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final View vOnlineStatus;

  /**
   * Written only by the subclass setter. On rebind, its onViewClick is wired to ivBack and ivMore,
   * and null removes both click handlers.
   */
  @Bindable
  protected ChatViewListener mListener;

  /**
   * Shown in tvNickname on the next rebind after setNickName. null is passed straight to setText.
   */
  @Bindable
  protected String mNickName;

  public LayoutTitleUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivMore, LinearLayout llOnlineStatus, TextView tvNickname,
      TextView tvOnlineStatus, View vOnlineStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llOnlineStatus = llOnlineStatus;
    this.tvNickname = tvNickname;
    this.tvOnlineStatus = tvOnlineStatus;
    this.vOnlineStatus = vOnlineStatus;
  }

  /**
   * Implemented by the subclass, which also marks the listener dirty and notifies observers.
   */
  @NonNull
  public abstract void setListener(@Nullable ChatViewListener listener);

  @Nullable
  public ChatViewListener getListener() {
    // Returns the stored value even if the rebind that applies it has not run yet.
    return mListener;
  }

  /**
   * The subclass sets dirty bit 0x2 so only the nickname text is refreshed.
   */
  public abstract void setNickName(@Nullable String nickName);

  @Nullable
  public String getNickName() {
    return mNickName;
  }

  public static LayoutTitleUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must attach the returned root.
    // The number matches every factory here.
    return ViewDataBinding.<LayoutTitleUiBinding>inflateInternal(inflater, 2131558682, null, false, component);
  }

  @NonNull
  public static LayoutTitleUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is also added to root.
    return ViewDataBinding.<LayoutTitleUiBinding>inflateInternal(inflater, 2131558682, root, attachToRoot, component);
  }

  public static LayoutTitleUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleUiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if a binding of another type is found for the view.
    return (LayoutTitleUiBinding)bind(component, view, 2131558682);
  }
}
