/*
 * Holds typed references to the chat layout's views and to two nested bindings for included
 * layouts. All of them are fixed once by the constructor, so callers reach them without view
 * lookups. The static inflate overloads create a new view tree, while bind wraps a root that has
 * already been inflated. The short overloads fill in the default binding component and delegate to
 * the longer ones, so every path ends in ViewDataBinding with the same layout id.
 * FragmentChatBindingImpl decides which resolved view lands in each field.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.message.ui.widget.DynamicEmojiView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.quatalio.im.widget.InputAudioView;
import com.quatalio.im.widget.InputLayoutUI;
import com.quatalio.im.widget.MessageGiftsView;
import com.quatalio.im.widget.MessageLayoutUI;

/**
 * Binding for layout/fragment_chat.xml.
 */
public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRecording;

  /**
   * This is a nested binding object, not a view; the views of the included layout are reached
   * through its own fields.
   */
  @NonNull
  public final ConsumeFreeMessageRemainItemBinding consumeFreeMessageRemainItem;

  @NonNull
  public final DynamicEmojiView dynamicEmojiView;

  @NonNull
  public final MessageGiftsView giftsView;

  @NonNull
  public final InputAudioView inputAudioView;

  @NonNull
  public final InputLayoutUI inputLayoutUI;

  @NonNull
  public final ImageView ivRecordingIcon;

  @NonNull
  public final MessageLayoutUI messageLayoutUI;

  @NonNull
  public final SVGAImageView svgaAnimView;

  /**
   * This is also a nested binding for an included layout; setLifecycleOwner and invalidateAll in
   * the subclass forward to it.
   */
  @NonNull
  public final LayoutTitleUiBinding titleLayoutUI;

  @NonNull
  public final TextView tvUploadTitle;

  @NonNull
  public final TextView tvrecordingTips;

  @NonNull
  public final SimpleDraweeView webpAnimView;

  /**
   * Stores each view as given. _localFieldCount tells the base class how many observable local
   * fields the subclass tracks; FragmentChatBindingImpl passes two, one for each nested binding.
   */
  public FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRecording,
      ConsumeFreeMessageRemainItemBinding consumeFreeMessageRemainItem,
      DynamicEmojiView dynamicEmojiView, MessageGiftsView giftsView, InputAudioView inputAudioView,
      InputLayoutUI inputLayoutUI, ImageView ivRecordingIcon, MessageLayoutUI messageLayoutUI,
      SVGAImageView svgaAnimView, LayoutTitleUiBinding titleLayoutUI, TextView tvUploadTitle,
      TextView tvrecordingTips, SimpleDraweeView webpAnimView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRecording = clRecording;
    this.consumeFreeMessageRemainItem = consumeFreeMessageRemainItem;
    this.dynamicEmojiView = dynamicEmojiView;
    this.giftsView = giftsView;
    this.inputAudioView = inputAudioView;
    this.inputLayoutUI = inputLayoutUI;
    this.ivRecordingIcon = ivRecordingIcon;
    this.messageLayoutUI = messageLayoutUI;
    this.svgaAnimView = svgaAnimView;
    this.titleLayoutUI = titleLayoutUI;
    this.tvUploadTitle = tvUploadTitle;
    this.tvrecordingTips = tvrecordingTips;
    this.webpAnimView = webpAnimView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is neither attached nor given
    // parent layout params.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, 2131558574, null, false, component);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root; with false, root only supplies layout
    // params for the inflated view.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, 2131558574, root, attachToRoot, component);
  }

  public static FragmentChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class with this layout's id and narrows the result to this type.
    return (FragmentChatBinding)bind(component, view, 2131558574);
  }
}
