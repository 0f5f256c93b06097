/*
 * Supplies chat-list holders for custom message types on top of MessageListAdapter.
 * getCustomMsgHolder maps each view type to a layout resource and a holder class. Holders that
 * need extra collaborators get them as they are built: the gift holder gets the send-gift listener
 * and the official-message holder gets the deep link router. onLongClick narrows the base
 * long-press handling, and the gift listener can be swapped later through its setter.
 */
package com.quatalio.im.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.quatalio.im.chat.holder.AnchorInfoViewHolder;
import com.quatalio.im.chat.holder.MessageRemoteVoiceHolder;
import com.quatalio.im.chat.holder.MessageRequestGiftHolder;
import com.quatalio.im.chat.holder.NativeAdViewHolder;
import com.quatalio.im.chat.holder.OfficialMessageViewHolder;
import com.quatalio.im.chat.holder.RemoteVideoMessageViewHolder;
import com.quatalio.im.chat.holder.VideoMessageHolder;
import com.live.message.adapter.MessageListAdapter;
import com.live.message.holder.MessageBaseHolder;
import com.live.message.holder.MsgUIConfig;
import com.live.message.model.MessageInfo;

import app.deeplink.DeepLinkRouter;

import gift.OnClickSendGiftListener;

public final class MessageAdapter extends MessageListAdapter {
   private final Integer emptyLayoutResId;
   private final Integer loadingLayoutResId;
   /**
    * Not final so the setter can replace it. Holders receive the value current at their
    * construction, so a later change reaches only holders created after it.
    */
   private OnClickSendGiftListener onClickSendGiftListener;
   /**
    * Handed to every OfficialMessageViewHolder when it is created; never replaced after
    * construction.
    */
   private final DeepLinkRouter deepLinkDispatcher;

   public final OnClickSendGiftListener getOnClickSendGiftListener() {
      return this.onClickSendGiftListener;
   }

   public final void setOnClickSendGiftListener(OnClickSendGiftListener onClickSendGiftListener) {
      this.onClickSendGiftListener = onClickSendGiftListener;
   }

   @Override
   public MessageBaseHolder getCustomMsgHolder(ViewGroup parent, int viewType, View defaultItemView) {
      MessageBaseHolder holder = null;
      View view = null;
      // Unknown view types yield no custom holder
      switch(viewType) {
      // Types 131, 133, 134 and 165 inflate the same layout resource and differ only in the holder
      // class bound to it.
      case 131:
         view = LayoutInflater.from(parent.getContext()).inflate(2131558635, parent, false);
         holder = new VideoMessageHolder(view);
         break;
      case 133:
         view = LayoutInflater.from(parent.getContext()).inflate(2131558635, parent, false);
         // The listener reference is read here, at holder creation, not when a gift is later
         // clicked.
         holder = new MessageRequestGiftHolder(view, this.onClickSendGiftListener);
         break;
      case 134:
         view = LayoutInflater.from(parent.getContext()).inflate(2131558635, parent, false);
         holder = new MessageRemoteVoiceHolder(view);
         break;
      case 161:
         view = LayoutInflater.from(parent.getContext()).inflate(2131558648, parent, false);
         holder = new NativeAdViewHolder(view);
         break;
      case 162:
         view = LayoutInflater.from(parent.getContext()).inflate(2131558770, parent, false);
         holder = new AnchorInfoViewHolder(view);
         break;
      case 163:
         view = LayoutInflater.from(parent.getContext()).inflate(2131558651, parent, false);
         // The router passed is the one fixed at adapter construction.
         holder = new OfficialMessageViewHolder(view, this.deepLinkDispatcher);
         break;
      case 165:
         view = LayoutInflater.from(parent.getContext()).inflate(2131558635, parent, false);
         // Last case of the switch, so no break is needed; any type not listed leaves holder at
         // null.
         holder = new RemoteVideoMessageViewHolder(view);
      }

      return holder;
   }

   @Override
   public void onLongClick(View itemView, MessageInfo msgInfo) {
      // Long press is only handled for messages of type 0
      if (msgInfo.getMsgType() == 0) {
         super.onLongClick(itemView, msgInfo);
      }

   }

   /**
    * The empty and loading layout ids go both to the base constructor and to this class's own
    * fields; the router and listener are only stored here.
    */
   public MessageAdapter(MsgUIConfig msgUIConfig, OnClickSendGiftListener onClickSendGiftListener, @LayoutRes Integer emptyLayoutResId, @LayoutRes Integer loadingLayoutResId, DeepLinkRouter deepLinkDispatcher) {
      super(msgUIConfig, emptyLayoutResId, loadingLayoutResId);
      this.onClickSendGiftListener = onClickSendGiftListener;
      this.emptyLayoutResId = emptyLayoutResId;
      this.loadingLayoutResId = loadingLayoutResId;
      this.deepLinkDispatcher = deepLinkDispatcher;
   }
}
