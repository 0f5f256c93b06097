/*
 * Holds the account deletion label, the log-out view and the settings list of one layout as final
 * fields, and provides static factories to inflate that layout or bind an existing view to it.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate. The
 * remaining ones call ViewDataBinding.inflateInternal or ViewDataBinding.bind with one fixed
 * resource number and return the concrete binding typed as this class.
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
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/fragment_setting.xml.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteAccount;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View logOut;

  @NonNull
  public final RecyclerView settingRv;

  /**
   * The subclass must pass views in the order deleteAccount, logOut, settingRv to match these
   * parameters.
   */
  public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteAccount, View logOut, RecyclerView settingRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAccount = deleteAccount;
    this.logOut = logOut;
    this.settingRv = settingRv;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and its layout parameters are
    // not resolved against a parent.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, 2131558601, null, false, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind overload here shares this resource number; they must be kept equal.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, 2131558601, root, attachToRoot, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this class.
    return (FragmentSettingBinding)bind(component, view, 2131558601);
  }
}
