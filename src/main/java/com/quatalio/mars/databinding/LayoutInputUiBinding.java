/*
 * Holds typed references to ten views of an input layout and offers static factories that build
 * the binding, either by inflating the layout or by attaching to a view that already exists. Each
 * factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). The concrete subclass in this package creates the
 * instance and fills the final fields through the constructor.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/layout_input_ui.xml.
 */
public abstract class LayoutInputUiBinding extends ViewDataBinding {
  @NonNull
  public final View audioSelect;

  @NonNull
  public final Button btnRecordMsg;

  @NonNull
  public final ImageView callSelect;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final View faceBtn;

  @NonNull
  public final View giftSelect;

  @NonNull
  public final ImageView ivInputType;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final View picSelect;

  /**
   * Only stores the views it is handed. _localFieldCount goes to the base class, and the subclass
   * passes 0 because it observes no fields.
   */
  public LayoutInputUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View audioSelect, Button btnRecordMsg, ImageView callSelect, ConstraintLayout clInput,
      EditText etContent, View faceBtn, View giftSelect, ImageView ivInputType, ImageView ivSend,
      View picSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSelect = audioSelect;
    this.btnRecordMsg = btnRecordMsg;
    this.callSelect = callSelect;
    this.clInput = clInput;
    this.etContent = etContent;
    this.faceBtn = faceBtn;
    this.giftSelect = giftSelect;
    this.ivInputType = ivInputType;
    this.ivSend = ivSend;
    this.picSelect = picSelect;
  }

  @NonNull
  public static LayoutInputUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInputUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout comes back detached, so the caller
    // must add the root view to a hierarchy. The same number appears in every factory here, and
    // all of them must stay in step.
    return ViewDataBinding.<LayoutInputUiBinding>inflateInternal(inflater, 2131558674, null, false, component);
  }

  @NonNull
  public static LayoutInputUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInputUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot on unchanged. When attachToRoot is true, the inflated view is
    // added to root as well as returned in the binding.
    return ViewDataBinding.<LayoutInputUiBinding>inflateInternal(inflater, 2131558674, root, attachToRoot, component);
  }

  public static LayoutInputUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInputUiBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns the binding for the given view. The cast throws ClassCastException
    // if that binding is of another type.
    return (LayoutInputUiBinding)bind(component, view, 2131558674);
  }
}
