/*
 * Exposes three parts of one layout as public final fields: a container frame, a loading spinner
 * and the binding of an included toolbar. Static inflate and bind factories create the binding.
 * Each factory that takes no component passes DataBindingUtil's default component to its
 * deprecated twin. The twins hand the library the same numeric layout id, so that id has to match
 * in all three calls or inflate and bind would disagree.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/activity_web_payment.xml.
 */
public abstract class ActivityWebPaymentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * Only a subclass calls this, with views it has already found in the inflated tree;
   * _localFieldCount is how many observed fields that subclass tracks.
   */
  public ActivityWebPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ProgressBar pbLoading, ToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.pbLoading = pbLoading;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityWebPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and the caller has
    // to add it to a hierarchy.
    return ViewDataBinding.<ActivityWebPaymentBinding>inflateInternal(inflater, 2131558453, null, false, component);
  }

  @NonNull
  public static ActivityWebPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root as well as
    // returned.
    return ViewDataBinding.<ActivityWebPaymentBinding>inflateInternal(inflater, 2131558453, root, attachToRoot, component);
  }

  public static ActivityWebPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflate and casts the library's general result back to this type.
    return (ActivityWebPaymentBinding)bind(component, view, 2131558453);
  }
}
