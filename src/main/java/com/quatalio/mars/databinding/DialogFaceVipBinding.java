/*
 * Provides typed handles to eight views of one layout and the inflate and bind factories that
 * create the binding from a single numeric layout id. The views mix text and image views, two
 * Space spacers, a LinearLayout and a ConstraintLayout. The non-deprecated overloads add
 * DataBindingUtil's default component and forward to the deprecated ones, which call into
 * ViewDataBinding.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFaceVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView friendSubDes;

  @NonNull
  public final ImageView goddessBg;

  @NonNull
  public final TextView goddessTitle;

  @NonNull
  public final ImageView ivClose;

  /**
   * space1 and topSpace are Space views, which take room in the layout but draw nothing.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space topSpace;

  /**
   * tvClose is a LinearLayout despite its prefix, so it has no setText; click listeners work on it
   * as on any view.
   */
  @NonNull
  public final LinearLayout tvClose;

  @NonNull
  public final ConstraintLayout viewRecharge;

  /**
   * Stores each view as given, in field order. The base class keeps the root and the local field
   * count.
   */
  public DialogFaceVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView friendSubDes, ImageView goddessBg, TextView goddessTitle, ImageView ivClose,
      Space space1, Space topSpace, LinearLayout tvClose, ConstraintLayout viewRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendSubDes = friendSubDes;
    this.goddessBg = goddessBg;
    this.goddessTitle = goddessTitle;
    this.ivClose = ivClose;
    this.space1 = space1;
    this.topSpace = topSpace;
    this.tvClose = tvClose;
    this.viewRecharge = viewRecharge;
  }

  @NonNull
  public static DialogFaceVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root's layout parameters unresolved until the view is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFaceVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFaceVipBinding>inflateInternal(inflater, 2131558542, null, false, component);
  }

  @NonNull
  public static DialogFaceVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFaceVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as the other inflate overload and as bind; all three must stay
    // equal.
    return ViewDataBinding.<DialogFaceVipBinding>inflateInternal(inflater, 2131558542, root, attachToRoot, component);
  }

  public static DialogFaceVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFaceVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view and casts it to this type.
    return (DialogFaceVipBinding)bind(component, view, 2131558542);
  }
}
