/*
 * Abstract binding that holds an EditText and two TextViews of one dialog layout as final fields
 * and offers static factories. Each factory path ends in a base-class call carrying the numeric
 * layout value 2131558546. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the @Deprecated ones.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/dialog_mobile_phone.xml.
 */
public abstract class DialogMobilePhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etId;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView yes;

  /**
   * The EditText comes first, then the two TextViews; the subclass passes its mapped slots as 3,
   * then 1 and 2, to match.
   */
  public DialogMobilePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etId, TextView no, TextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etId = etId;
    this.no = no;
    this.yes = yes;
  }

  @NonNull
  public static DialogMobilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false) with the default component, so the returned root has
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMobilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMobilePhoneBinding>inflateInternal(inflater, 2131558546, null, false, component);
  }

  @NonNull
  public static DialogMobilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMobilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root; with a null root it stays detached.
    return ViewDataBinding.<DialogMobilePhoneBinding>inflateInternal(inflater, 2131558546, root, attachToRoot, component);
  }

  public static DialogMobilePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMobilePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Three arguments match ViewDataBinding's static bind, not the two-argument overload, so there
    // is no recursion.
    return (DialogMobilePhoneBinding)bind(component, view, 2131558546);
  }
}
