/*
 * Gives typed access to the login layout: two buttons, a policy checkbox and three text views. The
 * constructor only stores views supplied by a subclass, which maps them from ids. Creating the
 * binding goes through the static inflate overloads, and the ones without a component use
 * DataBindingUtil's default. bind attaches to a view that is already inflated. Every path hands
 * the same layout constant to the data binding library.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_login.xml.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final CheckBox cbAgreePolicy;

  @NonNull
  public final TextView loginClose;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView viewAccountLogin;

  /**
   * The parameter order is alphabetical by field name, not the order of the views in the layout.
   * FragmentLoginBindingImpl passes slots positionally, so btnFacebook receives slot 3 and
   * btnGoogle slot 2; keep both lists in step when adding a view.
   */
  public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFacebook, Button btnGoogle, CheckBox cbAgreePolicy, TextView loginClose,
      TextView tvPolicy, TextView viewAccountLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.cbAgreePolicy = cbAgreePolicy;
    this.loginClose = loginClose;
    this.tvPolicy = tvPolicy;
    this.viewAccountLogin = viewAccountLogin;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form leaves the view detached, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, 2131558592, null, false, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, 2131558592, root, attachToRoot, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the library returns a binding made for this layout constant, so the view
   * passed in should come from this layout.
   */
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginBinding)bind(component, view, 2131558592);
  }
}
