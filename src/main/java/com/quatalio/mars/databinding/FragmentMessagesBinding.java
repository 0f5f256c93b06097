/*
 * Gives typed access to the messages layout: a DslTabLayout, a clear icon, a plain spacer view and
 * an RtlViewPager. The constructor only records the views a subclass supplies, in the fixed
 * parameter order. The static inflate overloads and the bind overloads all reach the data binding
 * library with the same layout constant. The forms without a component argument supply
 * DataBindingUtil's default component.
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

import com.angcyo.tablayout.DslTabLayout;
import com.quatalio.mars.views.rtlviewpager.RtlViewPager;

/**
 * Binding for layout/fragment_messages.xml.
 */
public abstract class FragmentMessagesBinding extends ViewDataBinding {
  @NonNull
  public final DslTabLayout dslTab;

  @NonNull
  public final ImageView ivClear;

  /**
   * Typed only as View, so callers can use the general View API on it and nothing more specific
   * without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final RtlViewPager vp;

  /**
   * FragmentMessagesBindingImpl passes its slots positionally in this order (dslTab, ivClear,
   * space, vp), so reordering these parameters would silently swap views of compatible types.
   */
  public FragmentMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DslTabLayout dslTab, ImageView ivClear, View space, RtlViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dslTab = dslTab;
    this.ivClear = ivClear;
    this.space = space;
    this.vp = vp;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessagesBinding>inflateInternal(inflater, 2131558593, null, false, component);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessagesBinding>inflateInternal(inflater, 2131558593, root, attachToRoot, component);
  }

  public static FragmentMessagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning a binding for this layout constant, so the view should
    // have been inflated from the messages layout.
    return (FragmentMessagesBinding)bind(component, view, 2131558593);
  }
}
