/*
 * Provides typed fields for the ten views of the dialog_account_info resource and the static
 * factories that yield a binding for that layout. The inflate and bind overloads without a
 * component take DataBindingUtil's default component and forward to the deprecated versions. Those
 * inflate R.layout.dialog_account_info through ViewDataBinding.inflateInternal or wrap an already
 * inflated view through ViewDataBinding.bind. A subclass finds the views and passes them to the
 * constructor, which stores each one unchanged.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

public abstract class DialogAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clId;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userIdDes;

  @NonNull
  public final TextView userPassword;

  @NonNull
  public final TextView userPasswordDes;

  @NonNull
  public final View v;

  @NonNull
  public final TextView viewCopyId;

  @NonNull
  public final TextView viewCopyPassword;

  /**
   * No argument is checked before being stored. The superclass receives the root and
   * _localFieldCount, which sizes its table of observed fields.
   */
  public DialogAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clId, ImageView ivClose, TextView title, TextView userId, TextView userIdDes,
      TextView userPassword, TextView userPasswordDes, View v, TextView viewCopyId,
      TextView viewCopyPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clId = clId;
    this.ivClose = ivClose;
    this.title = title;
    this.userId = userId;
    this.userIdDes = userIdDes;
    this.userPassword = userPassword;
    this.userPasswordDes = userPasswordDes;
    this.v = v;
    this.viewCopyId = viewCopyId;
    this.viewCopyPassword = viewCopyPassword;
  }

  @NonNull
  public static DialogAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component remains null unless DataBindingUtil.setDefaultComponent has been
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root is detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument binds the generic result to this class. When attachToRoot is true, the new
    // views are added to root before the binding is returned.
    return ViewDataBinding.<DialogAccountInfoBinding>inflateInternal(inflater, R.layout.dialog_account_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAccountInfoBinding>inflateInternal(inflater, R.layout.dialog_account_info, null, false, component);
  }

  public static DialogAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast returns this layout's binding type rather than the ViewDataBinding from bind.
    return (DialogAccountInfoBinding)bind(component, view, R.layout.dialog_account_info);
  }
}
