/*
 * Holds the two views of the conversation list layout, a SwipeRefreshLayout root and a
 * RecyclerView within it. It offers static inflate and bind entry points. All inflate overloads
 * end in ViewDataBinding.inflateInternal with R.layout.fragment_conversation_list, and both bind
 * overloads end in the library bind with the same layout id, so the subclass supplies the concrete
 * instance.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quatalio.mars.R;

public abstract class FragmentConversationListBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout conversationRefreshLayout;

  @NonNull
  public final RecyclerView rvConversations;

  /**
   * conversationRefreshLayout receives slot 0 of the subclass's bindings array, which is the
   * layout root, and rvConversations receives slot 1.
   */
  public FragmentConversationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout conversationRefreshLayout,
      RecyclerView rvConversations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationRefreshLayout = conversationRefreshLayout;
    this.rvConversations = rvConversations;
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentConversationListBinding>inflateInternal(inflater, R.layout.fragment_conversation_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConversationListBinding>inflateInternal(inflater, R.layout.fragment_conversation_list, null, false, component);
  }

  public static FragmentConversationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConversationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the library returns a general ViewDataBinding for the layout id.
    return (FragmentConversationListBinding)bind(component, view, R.layout.fragment_conversation_list);
  }
}
