/*
 * Exposes a billing detail fragment's tab strip, pager, spacer view and an included title layout
 * as final fields, and supplies static factories that inflate the layout or wrap an existing tree.
 * The included title is held as its own binding object, so callers reach its views through
 * layoutDefaultTitle rather than directly. The overloads without a component argument use
 * DataBindingUtil's default component and forward to the deprecated ones. Every path uses one
 * layout id.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for layout/fragment_billing_detail.xml.
 */
public abstract class FragmentBillingDetailBinding extends ViewDataBinding {
  @NonNull
  public final View headSpace;

  @NonNull
  public final SlidingTabLayout headview;

  /**
   * This is a nested binding for the included layout, not a view, and the subclass keeps it in
   * step for invalidation, pending checks and lifecycle.
   */
  @NonNull
  public final LayoutDefaultTitleBinding layoutDefaultTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes the four values in this order, along with 1 for _localFieldCount, which
   * covers the included title binding.
   */
  public FragmentBillingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headSpace, SlidingTabLayout headview, LayoutDefaultTitleBinding layoutDefaultTitle,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headSpace = headSpace;
    this.headview = headview;
    this.layoutDefaultTitle = layoutDefaultTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentBillingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBillingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A parentless inflate leaves the root's layout parameters unresolved; fragments normally use
    // the container overload below.
    return ViewDataBinding.<FragmentBillingDetailBinding>inflateInternal(inflater, 2131558573, null, false, component);
  }

  @NonNull
  public static FragmentBillingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBillingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Pass the fragment container with attachToRoot false, so layout parameters resolve and the
    // fragment system attaches the root.
    return ViewDataBinding.<FragmentBillingDetailBinding>inflateInternal(inflater, 2131558573, root, attachToRoot, component);
  }

  public static FragmentBillingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBillingDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree, using the same layout id as inflate.
    return (FragmentBillingDetailBinding)bind(component, view, 2131558573);
  }
}
