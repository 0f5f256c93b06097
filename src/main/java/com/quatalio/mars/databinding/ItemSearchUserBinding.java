/*
 * Gives typed access to six views of one layout: an image view of type SimpleDraweeView, an
 * ImageView and four TextViews. It also offers static inflate and bind factories. Non-deprecated
 * factories add DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which call ViewDataBinding with one fixed layout integer. ItemSearchUserBindingImpl locates the
 * views and passes them to the constructor.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/item_search_user.xml.
 */
public abstract class ItemSearchUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView anchorJid;

  @NonNull
  public final SimpleDraweeView ivFriendLogo;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvNickname;

  /**
   * Parameters follow field-name order, so a subclass must pass each view in that position and not
   * in its slot order.
   */
  public ItemSearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView anchorJid, SimpleDraweeView ivFriendLogo, ImageView onlineStatus, TextView tvAge,
      TextView tvCountry, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorJid = anchorJid;
    this.ivFriendLogo = ivFriendLogo;
    this.onlineStatus = onlineStatus;
    this.tvAge = tvAge;
    this.tvCountry = tvCountry;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same integer appears in the other inflate overload and in bind; all of them must agree
    // so that each path targets the same layout.
    return ViewDataBinding.<ItemSearchUserBinding>inflateInternal(inflater, 2131558656, null, false, component);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return ViewDataBinding.<ItemSearchUserBinding>inflateInternal(inflater, 2131558656, root, attachToRoot, component);
  }

  public static ItemSearchUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the integer maps to this binding class.
    return (ItemSearchUserBinding)bind(component, view, 2131558656);
  }
}
