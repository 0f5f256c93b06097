/*
 * Holds the share dialog's six id-bound views and supplies static inflate and bind helpers. Five
 * of the views are TextView fields, and the close control is typed only as View. The helpers
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the resource
 * id 2131558552. The constructor simply keeps the views a subclass hands it.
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
 * Binding for layout/dialog_share.xml.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvMessenger;

  @NonNull
  public final TextView tvTwitter;

  @NonNull
  public final TextView tvWhatsapp;

  @NonNull
  public final TextView tvInstagram;

  /**
   * Typed as View, so any widget class in the layout fits, but callers get only View methods
   * without a cast.
   */
  @NonNull
  public final View btnClose;

  /**
   * The six view parameters are stored in declared order: tvFacebook, tvMessenger, tvTwitter,
   * tvWhatsapp, tvInstagram, then btnClose.
   */
  public DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFacebook, TextView tvMessenger, TextView tvTwitter, TextView tvWhatsapp, TextView tvInstagram, View btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFacebook = tvFacebook;
    this.tvMessenger = tvMessenger;
    this.tvTwitter = tvTwitter;
    this.tvWhatsapp = tvWhatsapp;
    this.tvInstagram = tvInstagram;
    this.btnClose = btnClose;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached.
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, 2131558552, null, false, component);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding created for the inflated layout, typed here as
    // DialogShareBinding.
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, 2131558552, root, attachToRoot, component);
  }

  public static DialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the layout this resource id names.
    return (DialogShareBinding)bind(component, view, 2131558552);
  }
}
