/*
 * Gives callers final, typed references to nine views of one layout, along with the factory
 * methods that create or attach the binding. The inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and builds the concrete subclass. The
 * bind overloads wrap a view that is already inflated. Each overload without a component parameter
 * fills in DataBindingUtil.getDefaultComponent and delegates, so the two deprecated forms do the
 * actual work.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/fragment_end_call_confirm.xml.
 */
public abstract class FragmentEndCallConfirmBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView bg;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LottieAnimationView complete;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCallCost;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGiftCost;

  @NonNull
  public final TextView tvUserId;

  /**
   * The subclass finds and casts every view before calling this, and the base only stores them.
   * Because the fields are final, each reference stays fixed for the binding's lifetime.
   * _localFieldCount is the number of observable slots the superclass tracks.
   */
  public FragmentEndCallConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView bg, Button btnConfirm, LottieAnimationView complete, SimpleDraweeView icon,
      TextView tvBalance, TextView tvCallCost, TextView tvDuration, TextView tvGiftCost,
      TextView tvUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.btnConfirm = btnConfirm;
    this.complete = complete;
    this.icon = icon;
    this.tvBalance = tvBalance;
    this.tvCallCost = tvCallCost;
    this.tvDuration = tvDuration;
    this.tvGiftCost = tvGiftCost;
    this.tvUserId = tvUserId;
  }

  @NonNull
  public static FragmentEndCallConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the deprecated overload, so both forms produce the same
    // binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEndCallConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachment is off. The root therefore gets no layout parameters from
    // a parent, and the caller must add it to a container.
    return ViewDataBinding.<FragmentEndCallConfirmBinding>inflateInternal(inflater, 2131558583, null, false, component);
  }

  @NonNull
  public static FragmentEndCallConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEndCallConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as the other overloads and bind, and inflateInternal inflates it
    // into root. With attachToRoot true, the inflated content is added to root at once.
    return ViewDataBinding.<FragmentEndCallConfirmBinding>inflateInternal(inflater, 2131558583, root, attachToRoot, component);
  }

  public static FragmentEndCallConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEndCallConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already linked to the view if there is one; otherwise it builds one for
    // this layout id. The cast assumes the view came from this layout.
    return (FragmentEndCallConfirmBinding)bind(component, view, 2131558583);
  }
}
