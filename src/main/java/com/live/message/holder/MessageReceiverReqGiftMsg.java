/*
 * Content holder that only supplies the receiver request layout; it finds no views, and binding
 * changes nothing beyond checking that the message is not null.
 */
package com.live.message.holder;

import android.view.View;

import com.live.lib_im_message.R;
import com.live.message.model.MessageInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MessageReceiverReqGiftMsg extends MessageContentHolder {
   public MessageReceiverReqGiftMsg(View itemview) {
      super(itemview);
   }

   @Override
   public int getVariableLayout() {
      return R.layout.item_message_receiver_reqmsg;
   }

   @Override
   public void initVariableViews() {
   }

   @Override
   public void layoutVariableViews(MessageInfo msg, int position) {
      Intrinsics.checkNotNullParameter(msg, "msg");
   }
}
