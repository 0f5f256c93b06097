/*
 * Binds the parts common to every message row and leaves the content area to subclasses, which
 * supply a layout, find its views and fill them. layoutViews drives the order. On a holder's first
 * bind it inflates getVariableLayout() into flMsgContent and calls initVariableViews. It then sets
 * the time, selection box, avatar side, send marks and bubble background from the message, and
 * finally calls layoutVariableViews. Click and long-click listeners are read from the base holder
 * when the user taps, not when the row is bound.
 */
package com.live.message.holder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.live.lib_im_message.R;
import com.live.message.listener.OnItemClickListener;
import com.live.message.listener.OnItemLongClickListener;
import com.live.message.model.MessageInfo;
import com.live.message.ui.widget.UnreadCountTextView;
import com.live.message.util.DateTimeUtil;

import java.util.Date;

/**
 * A message bubble row (item_message_content): time line, avatar on the sender's side, sending and
 * failed marks, and the content of each message kind, inflated from getVariableLayout() into
 * flMsgContent the first time the row is laid out.
 */
public abstract class MessageContentHolder extends MessageBaseHolder {
   private final TextView tvChatTime;
   private final CheckBox cbSelect;
   private final LinearLayout llMsgContent;
   private final SimpleDraweeView ivLeftUserAvatar;
   private final SimpleDraweeView ivRightUserAvatar;
   private final ProgressBar pbSendingMsg;
   private final ImageView ivStatusMsg;
   private final FrameLayout flMsgContent;
   private final UnreadCountTextView audioUnread;
   private final TextView isReadTv;
   /**
    * Set after the first inflation. A holder is rebound for many messages, and because inflate
    * attaches the content to flMsgContent, inflating again would stack a second content view
    * inside it.
    */
   private boolean variableViewsReady;

   public MessageContentHolder(View itemView) {
      super(itemView);
      this.tvChatTime = itemView.findViewById(R.id.tvChatTime);
      this.cbSelect = itemView.findViewById(R.id.cbSelect);
      this.llMsgContent = itemView.findViewById(R.id.llMsgContent);
      this.ivLeftUserAvatar = itemView.findViewById(R.id.ivLeftUserAvatar);
      this.ivRightUserAvatar = itemView.findViewById(R.id.ivRightUserAvatar);
      this.pbSendingMsg = itemView.findViewById(R.id.pbSendingMsg);
      this.ivStatusMsg = itemView.findViewById(R.id.ivStatusMsg);
      this.flMsgContent = itemView.findViewById(R.id.flMsgContent);
      this.audioUnread = itemView.findViewById(R.id.audioUnread);
      this.isReadTv = itemView.findViewById(R.id.isReadTv);
   }

   /** Layout of this message kind's content. */
   public abstract int getVariableLayout();

   /** Looks up the views of getVariableLayout(). */
   public abstract void initVariableViews();

   /** Binds the message to the content views. */
   public abstract void layoutVariableViews(MessageInfo msg, int position);

   /**
    * These getters expose shared views to subclasses; audioUnread and isReadTv are hidden on every
    * bind and left for subclasses to show.
    */
   public final FrameLayout getFlMsgContent() {
      return this.flMsgContent;
   }

   public final TextView getUnreadAudioText() {
      return this.audioUnread;
   }

   public final TextView isReadTv() {
      return this.isReadTv;
   }

   @Override
   public void layoutViews(final MessageInfo msg, int position, boolean showTime, boolean showName) {
      if (!this.variableViewsReady) {
         LayoutInflater.from(this.itemView.getContext()).inflate(getVariableLayout(), this.flMsgContent, true);
         initVariableViews();
         this.variableViewsReady = true;
      }
      this.tvChatTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
      // The timestamp is multiplied by 1000 because Date takes milliseconds, so a value of 90
      // becomes 90000 ms. The text is set even when the time line is hidden.
      this.tvChatTime.setText(DateTimeUtil.getTimeFormatText(this.itemView.getContext(), new Date(msg.getTimestamp() * 1000)));
      this.cbSelect.setVisibility(msg.isMultiSelect() ? View.VISIBLE : View.GONE);
      boolean self = msg.isSelf();
      this.ivLeftUserAvatar.setVisibility(self ? View.GONE : View.VISIBLE);
      this.ivRightUserAvatar.setVisibility(self ? View.VISIBLE : View.GONE);
      // Only the visible avatar gets the image and click listener; the hidden one keeps whatever
      // an earlier bind gave it.
      SimpleDraweeView avatar = self ? this.ivRightUserAvatar : this.ivLeftUserAvatar;
      avatar.setImageURI(msg.getFaceUrl());
      avatar.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The listener is looked up at click time, so one set after binding still works; with
            // none set, the click does nothing.
            OnItemClickListener listener = MessageContentHolder.this.getOnItemClickListener();
            if (listener == null) {
               return;
            }
            // msg is the message captured at bind time; rebinding the row replaces this listener,
            // so the new message's listener takes over.
            if (msg.isSelf()) {
               listener.onMyAvatarClick();
            } else {
               listener.onUserAvatarClick();
            }
         }
      });
      this.llMsgContent.setGravity(self ? Gravity.END : Gravity.START);
      // Status 1 is sending, 3 failed (SendMessageCallback); the marks show on own messages only.
      this.pbSendingMsg.setVisibility(self && msg.getStatus() == 1 ? View.VISIBLE : View.GONE);
      this.ivStatusMsg.setVisibility(self && msg.getStatus() == 3 ? View.VISIBLE : View.GONE);
      // Reset on every bind so a recycled row does not keep the marks of its previous message.
      // layoutVariableViews runs after this and may show them again.
      this.audioUnread.setVisibility(View.GONE);
      this.isReadTv.setVisibility(View.GONE);
      this.flMsgContent.setBackgroundResource(self ? R.drawable.bg_msg_self : R.drawable.bg_msg_other);
      this.flMsgContent.setOnLongClickListener(new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View view) {
            OnItemLongClickListener listener = MessageContentHolder.this.getOnItemLongClickListener();
            if (listener != null) {
               listener.onLongClick(view, msg);
            }
            // Returns true even without a listener, so the long press is consumed and no click
            // follows it.
            return true;
         }
      });
      layoutVariableViews(msg, position);
   }
}
