/*
 * Typed holder for nine views of a profile-editing layout: three EditTexts, a Fresco
 * SimpleDraweeView, two ImageViews, a LinearLayout, a Toolbar and a TextView. Each is a public
 * final field set once by the constructor. The inflate overloads build the tree through
 * ViewDataBinding.inflateInternal, the bind overloads wrap an already inflated view, and all of
 * them share one layout id integer. Overloads without a component fetch DataBindingUtil's default
 * component and delegate to the deprecated form that takes one. Constructor parameters are in
 * alphabetical order of field name, not in layout position.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatalio.mars.views.Toolbar;

/**
 * Binding for layout/fragment_user_edit.xml.
 */
public abstract class FragmentUserEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAbout;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivGenderFemale;

  @NonNull
  public final ImageView ivGenderMale;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvSelectItem;

  /**
   * Arguments are matched by position only. The three EditTexts share one type and the two
   * ImageViews share another, so swapping two of them in the subclass would still compile and
   * quietly exchange the views.
   */
  public FragmentUserEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAbout, EditText etBirthday, EditText etNickName, SimpleDraweeView ivAvatar,
      ImageView ivGenderFemale, ImageView ivGenderMale, LinearLayout llAvatar, Toolbar toolBar,
      TextView tvSelectItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAbout = etAbout;
    this.etBirthday = etBirthday;
    this.etNickName = etNickName;
    this.ivAvatar = ivAvatar;
    this.ivGenderFemale = ivGenderFemale;
    this.ivGenderMale = ivGenderMale;
    this.llAvatar = llAvatar;
    this.toolBar = toolBar;
    this.tvSelectItem = tvSelectItem;
  }

  @NonNull
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the two-argument form, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached.
    return ViewDataBinding.<FragmentUserEditBinding>inflateInternal(inflater, 2131558603, null, false, component);
  }

  @NonNull
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. Otherwise a non-null root only
    // provides layout parameters.
    return ViewDataBinding.<FragmentUserEditBinding>inflateInternal(inflater, 2131558603, root, attachToRoot, component);
  }

  public static FragmentUserEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the same layout id as inflate, then casts whatever binding is found or created for
    // the view to this type.
    return (FragmentUserEditBinding)bind(component, view, 2131558603);
  }
}
