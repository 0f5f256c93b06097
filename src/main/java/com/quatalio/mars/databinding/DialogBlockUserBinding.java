/*
 * Exposes the views of a block-user dialog as public final fields: a close text, a
 * SimpleDraweeView avatar, a block action text and an id text. Static factories inflate the layout
 * or attach to an existing view. The overloads without a component pass the default component to
 * deprecated versions. Those versions call the library with the same numeric layout id.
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

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for layout/dialog_block_user.xml.
 */
public abstract class DialogBlockUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvId;

  /**
   * The subclass passes the four views in field order after finding them in the tree; the fields
   * are final, so they never change afterwards.
   */
  public DialogBlockUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView close, SimpleDraweeView ivAvatar, TextView tvBlock, TextView tvId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.ivAvatar = ivAvatar;
    this.tvBlock = tvBlock;
    this.tvId = tvId;
  }

  @NonNull
  public static DialogBlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller has to attach the root, typically as a dialog's
    // content view.
    return ViewDataBinding.<DialogBlockUserBinding>inflateInternal(inflater, 2131558537, null, false, component);
  }

  @NonNull
  public static DialogBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives a parent for layout params and leaves the attach decision to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBlockUserBinding>inflateInternal(inflater, 2131558537, root, attachToRoot, component);
  }

  public static DialogBlockUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBlockUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's general binding for this layout id to this type; it is meant for a view
    // inflated from this layout.
    return (DialogBlockUserBinding)bind(component, view, 2131558537);
  }
}
