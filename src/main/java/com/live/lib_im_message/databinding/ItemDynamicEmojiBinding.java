package com.live.lib_im_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for layout/item_dynamic_emoji.xml.
 */
public abstract class ItemDynamicEmojiBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieEmoji;

  public ItemDynamicEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieEmoji = lottieEmoji;
  }

  @NonNull
  public static ItemDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicEmojiBinding>inflateInternal(inflater, 2131558628, null, false, component);
  }

  @NonNull
  public static ItemDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicEmojiBinding>inflateInternal(inflater, 2131558628, root, attachToRoot, component);
  }

  public static ItemDynamicEmojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDynamicEmojiBinding)bind(component, view, 2131558628);
  }
}
