/*
 * Exposes two TextViews of a dialog layout, realSub and tvCoins, as final fields set once by the
 * subclass. All inflate and bind overloads resolve to the same layout id. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated forms that take one. Text
 * is written to the fields by callers, because the binding holds no variables or expressions.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/welcome_gift_dialog.xml.
 */
public abstract class WelcomeGiftDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView realSub;

  @NonNull
  public final TextView tvCoins;

  /**
   * realSub and tvCoins arrive already cast and are stored unchanged.
   */
  public WelcomeGiftDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView realSub, TextView tvCoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.realSub = realSub;
    this.tvCoins = tvCoins;
  }

  @NonNull
  public static WelcomeGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, so the view is inflated with no parent and stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelcomeGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WelcomeGiftDialogBinding>inflateInternal(inflater, 2131558969, null, false, component);
  }

  @NonNull
  public static WelcomeGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelcomeGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<WelcomeGiftDialogBinding>inflateInternal(inflater, 2131558969, root, attachToRoot, component);
  }

  public static WelcomeGiftDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomeGiftDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (WelcomeGiftDialogBinding)bind(component, view, 2131558969);
  }
}
