/*
 * Holds a typed reference to the single id-tagged view of one layout, a FrameLayout, and creates
 * or attaches that layout through the data binding library. Overloads that take no component pass
 * DataBindingUtil's default component on to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one fixed layout id and cast the
 * result to this type.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMessageChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentLayout;

  /**
   * Called by the subclass with the FrameLayout found by id; _localFieldCount sets how many
   * observable fields the base class tracks.
   */
  public ActivityMessageChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLayout = fragmentLayout;
  }

  public static @NonNull ActivityMessageChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityMessageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root is inflated without container layout params.
    return ViewDataBinding.<ActivityMessageChatBinding>inflateInternal(inflater, 2131558449, null, false, component);
  }

  /**
   * root may be null; when attachToRoot is true the inflated views are added to it.
   */
  public static @NonNull ActivityMessageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityMessageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageChatBinding>inflateInternal(inflater, 2131558449, root, attachToRoot, component);
  }

  /**
   * Attaches to an already inflated root of this layout instead of inflating.
   */
  public static @NonNull ActivityMessageChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ActivityMessageChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the same layout id as inflate, so the cast matches on both routes.
    return (ActivityMessageChatBinding)bind(component, view, 2131558449);
  }
}
