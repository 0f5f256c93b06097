/*
 * Exposes the two child views of one fragment layout as final fields and offers static factories
 * that either inflate that layout or bind an already inflated view to it. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the ones that
 * take it. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the concrete
 * instance they return is handed back typed as this abstract class.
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
 * Binding for layout/fragment_mock_live.xml: the call's conversation view and the recharge tip.
 */
public abstract class FragmentMockLiveBinding extends ViewDataBinding {
  /**
   * This is a nested binding for an included layout rather than a plain view, so its own
   * invalidation and rebinding are driven through this binding.
   */
  @NonNull
  public final FragmentConversationBinding conversationLayout;

  @NonNull
  public final com.quatalio.mars.module.live.view.CountDownTipsView tips;

  /**
   * The concrete subclass supplies the field count and the already located child objects; this
   * constructor only stores them, so the order of arguments must match what the subclass passes.
   */
  public FragmentMockLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentConversationBinding conversationLayout,
      com.quatalio.mars.module.live.view.CountDownTipsView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationLayout = conversationLayout;
    this.tips = tips;
  }

  @NonNull
  public static FragmentMockLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMockLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Every inflate and bind overload in this class passes the same resource number, and changing
    // one without the others would make inflating and binding disagree on the layout.
    return ViewDataBinding.<FragmentMockLiveBinding>inflateInternal(inflater, 2131558595, null, false, component);
  }

  @NonNull
  public static FragmentMockLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMockLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is returned unattached, and root is only used for layout
    // parameters, as with LayoutInflater.inflate.
    return ViewDataBinding.<FragmentMockLiveBinding>inflateInternal(inflater, 2131558595, root, attachToRoot, component);
  }

  public static FragmentMockLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMockLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMockLiveBinding)bind(component, view, 2131558595);
  }
}
