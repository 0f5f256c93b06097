/*
 * Exposes six views of the complaints form layout as final fields set once by the constructor. The
 * inflate overloads build a new view tree, and bind wraps an existing root. The short forms add
 * the default binding component and delegate, so each path ends in ViewDataBinding with one layout
 * id. The layout declares no variables, so the binding only serves as a typed view holder.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_complaints.xml.
 */
public abstract class FragmentComplaintsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only the first option button has its own field; any other buttons inside rgOptions must be
   * reached through the group.
   */
  @NonNull
  public final RadioButton rbOption1;

  @NonNull
  public final RadioGroup rgOptions;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Stores each view exactly as passed; the subclass's casts from its slot array decide what each
   * field holds.
   */
  public FragmentComplaintsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, ImageView ivBack, RadioButton rbOption1, RadioGroup rgOptions,
      TextView tvCancel, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.rbOption1 = rbOption1;
    this.rgOptions = rgOptions;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<FragmentComplaintsBinding>inflateInternal(inflater, 2131558575, null, false, component);
  }

  @NonNull
  public static FragmentComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the root is added to root; when it is false, root only provides
    // layout params.
    return ViewDataBinding.<FragmentComplaintsBinding>inflateInternal(inflater, 2131558575, root, attachToRoot, component);
  }

  public static FragmentComplaintsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComplaintsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class with this layout's id and narrows the result.
    return (FragmentComplaintsBinding)bind(component, view, 2131558575);
  }
}
