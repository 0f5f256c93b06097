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
 * Binding for layout/item_dynamic_emoji_pager.xml.
 */
public abstract class ItemDynamicEmojiPagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDynamicEmoji;

  public ItemDynamicEmojiPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDynamicEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDynamicEmoji = rvDynamicEmoji;
  }

  @NonNull
  public static ItemDynamicEmojiPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicEmojiPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicEmojiPagerBinding>inflateInternal(inflater, 2131558629, null, false, component);
  }

  @NonNull
  public static ItemDynamicEmojiPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicEmojiPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicEmojiPagerBinding>inflateInternal(inflater, 2131558629, root, attachToRoot, component);
  }

  public static ItemDynamicEmojiPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicEmojiPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDynamicEmojiPagerBinding)bind(component, view, 2131558629);
  }
}
