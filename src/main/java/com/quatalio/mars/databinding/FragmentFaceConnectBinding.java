/*
 * Factory entry points for a binding type that has no view fields of its own. The inflate
 * overloads delegate to ViewDataBinding.inflateInternal with one layout id that all of them share.
 * bind wraps a view that is already inflated. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent before delegating, and content is reached through getRoot.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_face_connect.xml, which has no views looked up by id.
 */
public abstract class FragmentFaceConnectBinding extends ViewDataBinding {
  /**
   * There are no views to store, so the constructor only forwards to ViewDataBinding.
   */
  public FragmentFaceConnectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentFaceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and calls the deprecated form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment. The caller adds the returned root to a container.
    return ViewDataBinding.<FragmentFaceConnectBinding>inflateInternal(inflater, 2131558585, null, false, component);
  }

  @NonNull
  public static FragmentFaceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches the content only when attachToRoot is true.
    return ViewDataBinding.<FragmentFaceConnectBinding>inflateInternal(inflater, 2131558585, root, attachToRoot, component);
  }

  public static FragmentFaceConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a binding already linked to the view, or builds one for this layout id. The cast
    // relies on the view coming from this layout.
    return (FragmentFaceConnectBinding)bind(component, view, 2131558585);
  }
}
