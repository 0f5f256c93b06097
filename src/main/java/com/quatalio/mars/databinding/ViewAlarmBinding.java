/*
 * Exposes the countdown text view of the alarm layout as a typed field, with static factories that
 * inflate that layout or wrap an existing view. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with one numeric layout id, and the
 * binding resolved for that id passes the text view to the constructor.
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
 * Binding for layout/view_alarm.xml.
 */
public abstract class ViewAlarmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCountDown;

  /**
   * Only subclasses call this, after they have located the text view; the field is final and set
   * once.
   */
  public ViewAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountDown = tvCountDown;
  }

  @NonNull
  public static ViewAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned tree stays detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<ViewAlarmBinding>inflateInternal(inflater, 2131558960, null, false, component);
  }

  @NonNull
  public static ViewAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAlarmBinding>inflateInternal(inflater, 2131558960, root, attachToRoot, component);
  }

  public static ViewAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view tree already inflated elsewhere instead of building a new one.
    return (ViewAlarmBinding)bind(component, view, 2131558960);
  }
}
