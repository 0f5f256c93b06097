/*
 * Public binding type for the item_message_content layout, exposing its eleven id-bearing views as
 * final fields. It declares no bindable variables, so callers use it only to reach those views
 * after inflate or bind. All inflate and bind overloads resolve through ViewDataBinding using
 * R.layout.item_message_content, with DataBindingUtil.getDefaultComponent() as the component when
 * none is given.
 */
package com.live.lib_im_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.live.lib_im_message.R;
import com.live.message.ui.widget.UnreadCountTextView;

public abstract class ItemMessageContentBinding extends ViewDataBinding {
  @NonNull
  public final UnreadCountTextView audioUnread;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final FrameLayout flMsgContent;

  @NonNull
  public final TextView isReadTv;

  @NonNull
  public final SimpleDraweeView ivLeftUserAvatar;

  @NonNull
  public final SimpleDraweeView ivRightUserAvatar;

  @NonNull
  public final ImageView ivStatusMsg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMsgContent;

  @NonNull
  public final ProgressBar pbSendingMsg;

  @NonNull
  public final TextView tvChatTime;

  /**
   * Each view argument is stored unchanged in the field of the same name. The subclass passes them
   * cast from its bindings array, so argument order must match the casts there.
   */
  public ItemMessageContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UnreadCountTextView audioUnread, CheckBox cbSelect, FrameLayout flMsgContent,
      TextView isReadTv, SimpleDraweeView ivLeftUserAvatar, SimpleDraweeView ivRightUserAvatar,
      ImageView ivStatusMsg, LinearLayout llContent, LinearLayout llMsgContent,
      ProgressBar pbSendingMsg, TextView tvChatTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioUnread = audioUnread;
    this.cbSelect = cbSelect;
    this.flMsgContent = flMsgContent;
    this.isReadTv = isReadTv;
    this.ivLeftUserAvatar = ivLeftUserAvatar;
    this.ivRightUserAvatar = ivRightUserAvatar;
    this.ivStatusMsg = ivStatusMsg;
    this.llContent = llContent;
    this.llMsgContent = llMsgContent;
    this.pbSendingMsg = pbSendingMsg;
    this.tvChatTime = tvChatTime;
  }

  @NonNull
  public static ItemMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot follows the usual LayoutInflater meaning
    // for root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMessageContentBinding bind(@NonNull View view) {
    // Binds an already inflated view. The view's root tag must be "layout/item_message_content_0",
    // or the mapper throws IllegalArgumentException.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and asks the mappers for a binding of this layout id.
    return ViewDataBinding.<ItemMessageContentBinding>inflateInternal(inflater, R.layout.item_message_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with the root fixed to null and attachToRoot to false.
    return ViewDataBinding.<ItemMessageContentBinding>inflateInternal(inflater, R.layout.item_message_content, null, false, component);
  }

  @Deprecated
  public static ItemMessageContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning ItemMessageContentBindingImpl for this layout id.
    return (ItemMessageContentBinding)bind(component, view, R.layout.item_message_content);
  }
}
