/*
 * Gives typed access to the live fragment layout: two plain views, the root ConstraintLayout, and
 * three bindings for the included connecting, conversation and waiting layouts. The constructor
 * only stores what the subclass hands it, so the subclass decides which mapped slot feeds each
 * field. The static inflate and bind overloads all pass the same layout constant to the data
 * binding library, and the short forms use DataBindingUtil's default component.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_live.xml.
 */
public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final View btnCancel;

  @NonNull
  public final View btnQuit;

  @NonNull
  public final ConstraintLayout clRootView;

  /**
   * The three included-layout fields hold child bindings, not views, so callers reach the views
   * inside them through these objects, for example connectingLayout.getRoot().
   */
  @NonNull
  public final FragmentConnectingBinding connectingLayout;

  @NonNull
  public final FragmentConversationBinding conversationLayout;

  @NonNull
  public final FragmentWaitingBinding waitingLayout;

  /**
   * Arguments must follow this order, btnCancel first and waitingLayout last, because
   * FragmentLiveBindingImpl passes its mapped slots positionally. Swapping two arguments of the
   * same type would compile and silently bind the wrong view.
   */
  public FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnCancel, View btnQuit, ConstraintLayout clRootView,
      FragmentConnectingBinding connectingLayout, FragmentConversationBinding conversationLayout,
      FragmentWaitingBinding waitingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnQuit = btnQuit;
    this.clRootView = clRootView;
    this.connectingLayout = connectingLayout;
    this.conversationLayout = conversationLayout;
    this.waitingLayout = waitingLayout;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree; the four-argument
    // overload below is the one that can attach it.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, 2131558591, null, false, component);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, 2131558591, root, attachToRoot, component);
  }

  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveBinding)bind(component, view, 2131558591);
  }
}
