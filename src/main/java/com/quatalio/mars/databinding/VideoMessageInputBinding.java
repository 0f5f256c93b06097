/*
 * Exposes six views of one layout as public final fields, including an EditText and a
 * TranslateSwitchView, and supplies static inflate and bind factories. All factory paths reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with a single integer layout id.
 * Overloads lacking a component use DataBindingUtil.getDefaultComponent().
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.views.TranslateSwitchView;

/**
 * Binding for layout/video_message_input.xml.
 */
public abstract class VideoMessageInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ibSend;

  @NonNull
  public final ImageView ivSmallEmoji;

  @NonNull
  public final TranslateSwitchView translateSwitch;

  @NonNull
  public final TextView tvTranslationTip;

  /**
   * vTouch is declared as a TextView, so the view bound to it must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView vTouch;

  /**
   * Views fill fields strictly by argument position; etInput must come first and vTouch last.
   */
  public VideoMessageInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, ImageView ibSend, ImageView ivSmallEmoji,
      TranslateSwitchView translateSwitch, TextView tvTranslationTip, TextView vTouch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ibSend = ibSend;
    this.ivSmallEmoji = ivSmallEmoji;
    this.translateSwitch = translateSwitch;
    this.tvTranslationTip = tvTranslationTip;
    this.vTouch = vTouch;
  }

  @NonNull
  public static VideoMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the component overload is called with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoMessageInputBinding>inflateInternal(inflater, 2131558957, null, false, component);
  }

  @NonNull
  public static VideoMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is the same one used by the other inflate call and by bind.
    return ViewDataBinding.<VideoMessageInputBinding>inflateInternal(inflater, 2131558957, root, attachToRoot, component);
  }

  public static VideoMessageInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoMessageInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result to this type so callers get the typed fields.
    return (VideoMessageInputBinding)bind(component, view, 2131558957);
  }
}
