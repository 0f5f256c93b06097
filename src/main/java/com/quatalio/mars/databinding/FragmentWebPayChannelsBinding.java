/*
 * Typed holder for five views of a payment-channel list layout: a plain View, an ImageView, a
 * RecyclerView and two TextViews, each a public final field set once by the constructor. The
 * inflate overloads create the tree through ViewDataBinding.inflateInternal, and the bind
 * overloads attach to an inflated one. Every overload uses the same layout id integer. Forms
 * without a component fetch DataBindingUtil's default and call the deprecated overload that takes
 * it explicitly. The subclass passes views in this constructor's alphabetical parameter order.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/fragment_web_pay_channels.xml.
 */
public abstract class FragmentWebPayChannelsBinding extends ViewDataBinding {
  /**
   * Held as plain View, so using any subclass method needs a cast by the caller.
   */
  @NonNull
  public final View designBottomSheet;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvSubtitle and tvTitle share the TextView type, so exchanging them in the subclass's call
   * would compile and swap the two texts.
   */
  public FragmentWebPayChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View designBottomSheet, ImageView ivLabel, RecyclerView recycleView, TextView tvSubtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.designBottomSheet = designBottomSheet;
    this.ivLabel = ivLabel;
    this.recycleView = recycleView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentWebPayChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the two-argument form, so the view is not attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebPayChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentWebPayChannelsBinding>inflateInternal(inflater, 2131558606, null, false, component);
  }

  @NonNull
  public static FragmentWebPayChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebPayChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is appended to root. Otherwise root, if non-null, only
    // provides layout parameters.
    return ViewDataBinding.<FragmentWebPayChannelsBinding>inflateInternal(inflater, 2131558606, root, attachToRoot, component);
  }

  public static FragmentWebPayChannelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebPayChannelsBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inflate layout id, then casts the binding found or created for view to this type.
    return (FragmentWebPayChannelsBinding)bind(component, view, 2131558606);
  }
}
