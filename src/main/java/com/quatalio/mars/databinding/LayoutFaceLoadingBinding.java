/*
 * Abstract binding for a layout exposing a background ImageView and a plain View on top, both as
 * final public fields set by the constructor. Instances come from static factories that inflate
 * layout id 2131558670, with or without a parent, or bind an already inflated view. The
 * non-deprecated factories supply DataBindingUtil.getDefaultComponent() as the component.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/layout_face_loading.xml.
 */
public abstract class LayoutFaceLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  /**
   * Typed as View, so only View methods such as visibility and background are available without a
   * cast.
   */
  @NonNull
  public final View viewTop;

  /**
   * The subclass fills ivBg from slot 1 and viewTop from slot 2.
   */
  public LayoutFaceLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.viewTop = viewTop;
  }

  @NonNull
  public static LayoutFaceLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFaceLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFaceLoadingBinding>inflateInternal(inflater, 2131558670, null, false, component);
  }

  @NonNull
  public static LayoutFaceLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFaceLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFaceLoadingBinding>inflateInternal(inflater, 2131558670, root, attachToRoot, component);
  }

  public static LayoutFaceLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFaceLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists rather than inflating a new one.
    return (LayoutFaceLoadingBinding)bind(component, view, 2131558670);
  }
}
