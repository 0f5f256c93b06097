/*
 * Gives typed access to the bottom emoji panel's group list and its indicator view. It creates the
 * binding by inflating the layout or by wrapping a view that is already inflated. The plain
 * overloads add DataBindingUtil's default component and call the deprecated ones, which pass a
 * fixed numeric layout id to ViewDataBinding.
 */
package com.live.lib_im_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/layout_bottom_dynamic_emoji.xml.
 */
public abstract class LayoutBottomDynamicEmojiBinding extends ViewDataBinding {
  @NonNull
  public final View faceIndicator;

  @NonNull
  public final RecyclerView rvDynamicEmojiGroup;

  /**
   * Arguments come in alphabetical field order, faceIndicator before the list, and the concrete
   * subclass follows that order when it passes its mapped views.
   */
  public LayoutBottomDynamicEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View faceIndicator, RecyclerView rvDynamicEmojiGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceIndicator = faceIndicator;
    this.rvDynamicEmojiGroup = rvDynamicEmojiGroup;
  }

  @NonNull
  public static LayoutBottomDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from its XML, so whoever attaches it
    // supplies them.
    return ViewDataBinding.<LayoutBottomDynamicEmojiBinding>inflateInternal(inflater, 2131558667, null, false, component);
  }

  @NonNull
  public static LayoutBottomDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomDynamicEmojiBinding>inflateInternal(inflater, 2131558667, root, attachToRoot, component);
  }

  public static LayoutBottomDynamicEmojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomDynamicEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from this layout id.
    return (LayoutBottomDynamicEmojiBinding)bind(component, view, 2131558667);
  }
}
