/*
 * Holds one custom emoji view from a dialog layout as a final field and provides static factories
 * that inflate the layout or wrap an existing view tree. The factories without a component
 * argument take DataBindingUtil's default component and forward to the deprecated overloads. Every
 * path reaches ViewDataBinding with one layout id, so a returned instance always fits the single
 * field declared here.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.message.ui.widget.DynamicEmojiView;

/**
 * Binding for layout/dynamic_emoji_dialog_layout.xml.
 */
public abstract class DynamicEmojiDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final DynamicEmojiView dynamicEmojiView;

  /**
   * Stores the view passed in by the subclass. _localFieldCount tells the base class how many
   * observable fields to track.
   */
  public DynamicEmojiDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicEmojiView dynamicEmojiView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicEmojiView = dynamicEmojiView;
  }

  @NonNull
  public static DynamicEmojiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicEmojiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated tree parentless, so the caller must
    // add it to a window or container itself.
    return ViewDataBinding.<DynamicEmojiDialogLayoutBinding>inflateInternal(inflater, 2131558557, null, false, component);
  }

  @NonNull
  public static DynamicEmojiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicEmojiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Keep this layout id equal to the one used in the other inflate and bind methods.
    return ViewDataBinding.<DynamicEmojiDialogLayoutBinding>inflateInternal(inflater, 2131558557, root, attachToRoot, component);
  }

  public static DynamicEmojiDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicEmojiDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree rather than creating views.
    return (DynamicEmojiDialogLayoutBinding)bind(component, view, 2131558557);
  }
}
