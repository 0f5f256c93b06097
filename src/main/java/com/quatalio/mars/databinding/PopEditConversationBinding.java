/*
 * Abstract base for a two-view layout that exposes tvDelete and tvTop as AppCompatTextView fields.
 * Its static bind and inflate overloads all reach either bind(component, view, id) or
 * inflateInternal with one shared layout id. When the caller gives no component, they substitute
 * the default DataBindingUtil component.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PopEditConversationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvTop;

  /**
   * Fields are assigned in parameter order. The subclass passes slot 2 as tvDelete and slot 1 as
   * tvTop, so both parameters being the same type makes order the only safeguard.
   */
  public PopEditConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvDelete, AppCompatTextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelete = tvDelete;
    this.tvTop = tvTop;
  }

  /**
   * Default-component shortcut to the two-argument bind below.
   */
  public static PopEditConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopEditConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopEditConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // Same int as the inflate overloads, which keeps bind and inflate tied to one layout.
    return (PopEditConversationBinding)bind(component, view, 2131558821);
  }

  @Deprecated
  @NonNull
  public static PopEditConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the parent and attachToRoot unchanged with the shared layout id.
    return (PopEditConversationBinding)inflateInternal(inflater, 2131558821, root, attachToRoot, component);
  }

  @NonNull
  public static PopEditConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopEditConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root view.
    return (PopEditConversationBinding)inflateInternal(inflater, 2131558821, null, false, component);
  }
}
