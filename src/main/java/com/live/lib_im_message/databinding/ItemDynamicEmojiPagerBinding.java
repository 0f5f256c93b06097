/*
 * Gives typed access to the RecyclerView inside the emoji pager page layout and builds instances
 * of it. The non-deprecated inflate and bind overloads fill in the default binding component from
 * DataBindingUtil and forward to the deprecated ones. Those carry the layout id into
 * ViewDataBinding's inflateInternal or bind.
 */
package com.live.lib_im_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.lib_im_message.R;

/**
 * Binding of item_dynamic_emoji_pager, written by hand in the form the data-binding compiler generates.
 */
public abstract class ItemDynamicEmojiPagerBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor; the concrete subclass passes in the view mapped to slot
   * 1.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDynamicEmoji;

  protected ItemDynamicEmojiPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvDynamicEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDynamicEmoji = rvDynamicEmoji;
  }

  @NonNull
  public static ItemDynamicEmojiPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDynamicEmojiPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDynamicEmojiPagerBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicEmojiPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicEmojiPagerBinding>inflateInternal(inflater, R.layout.item_dynamic_emoji_pager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDynamicEmojiPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root itself, and the root's layout
    // attributes are not applied until then.
    return ViewDataBinding.<ItemDynamicEmojiPagerBinding>inflateInternal(inflater, R.layout.item_dynamic_emoji_pager, null, false, component);
  }

  @Deprecated
  public static ItemDynamicEmojiPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDynamicEmojiPagerBinding)bind(component, view, R.layout.item_dynamic_emoji_pager);
  }
}
