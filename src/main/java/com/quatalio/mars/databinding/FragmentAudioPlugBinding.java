/*
 * Supplies static factories that inflate a fragment layout without view fields, or wrap an
 * existing tree of it, and return this abstract type. The two overloads without a component
 * argument use DataBindingUtil's default component and forward to the deprecated ones. All four
 * inflate paths and bind share one layout id.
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
 * Binding for layout/fragment_audio_plug.xml, which has no views looked up by id.
 */
public abstract class FragmentAudioPlugBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the subclass passes 0 observable fields.
   */
  public FragmentAudioPlugBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentAudioPlugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioPlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved, and the caller must attach
    // the tree.
    return ViewDataBinding.<FragmentAudioPlugBinding>inflateInternal(inflater, 2131558572, null, false, component);
  }

  @NonNull
  public static FragmentAudioPlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioPlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // From a fragment, pass the container with attachToRoot false so layout parameters resolve but
    // attaching is left to the fragment system.
    return ViewDataBinding.<FragmentAudioPlugBinding>inflateInternal(inflater, 2131558572, root, attachToRoot, component);
  }

  public static FragmentAudioPlugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioPlugBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree inflated elsewhere under the same layout id.
    return (FragmentAudioPlugBinding)bind(component, view, 2131558572);
  }
}
