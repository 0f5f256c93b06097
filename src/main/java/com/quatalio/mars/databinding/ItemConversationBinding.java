/*
 * Declares the binding type for a conversation list item: eight view fields held inside a
 * FrameLayout, plus a bindable ConversationModel. Subclasses receive the views through the
 * constructor and must implement setConversation; getConversation returns the stored model, or
 * null if none is set. The static bind and inflate methods get an instance either from an existing
 * view or by inflating the layout. All of them lead into ViewDataBinding's helpers with this
 * layout's resource id and either the default component or a given one.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.live.message.db.entity.ConversationModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemConversationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final RoundedImageView onlineStatus;

  @NonNull
  public final TextView unReadCount;

  @NonNull
  public final TextView userName;

  /**
   * Holds the model last given to setConversation. getConversation reads it back, and it may be
   * null.
   */
  @Bindable
  public ConversationModel mConversation;

  /**
   * Each view is assigned once to a final field, so the argument order here is the contract every
   * subclass must follow.
   */
  public ItemConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentView, SimpleDraweeView icon, ImageView ivVip, TextView lastMessage,
      TextView messageTime, RoundedImageView onlineStatus, TextView unReadCount,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.icon = icon;
    this.ivVip = ivVip;
    this.lastMessage = lastMessage;
    this.messageTime = messageTime;
    this.onlineStatus = onlineStatus;
    this.unReadCount = unReadCount;
    this.userName = userName;
  }

  /**
   * Implementations decide whether setting the model also schedules a view update.
   */
  public abstract void setConversation(@Nullable ConversationModel conversation);

  @Nullable
  public ConversationModel getConversation() {
    return mConversation;
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the given component instead of the default, and casts the binding found or created for
    // this layout id to this type.
    return (ItemConversationBinding)bind(component, view, 2131558623);
  }

  @Deprecated
  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemConversationBinding)inflateInternal(inflater, 2131558623, root, attachToRoot, component);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and its layout_ attributes are not
    // applied.
    return (ItemConversationBinding)inflateInternal(inflater, 2131558623, null, false, component);
  }
}
