/*
 * Binds a recalled-message row. It shows or hides the time line, formats the message time, and
 * picks the tip text by whether the current user sent the message.
 */
package com.live.message.holder;

import android.view.View;
import android.widget.TextView;

import com.live.lib_im_message.R;
import com.live.message.model.MessageInfo;
import com.live.message.util.DateTimeUtil;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class MessageRecallHolder extends MessageBaseHolder {
   public MessageRecallHolder(View itemView) {
      super(itemView);
   }

   @Override
   public void layoutViews(MessageInfo msg, int position, boolean isTimeShow, boolean isNameShow) {
      Intrinsics.checkNotNullParameter(msg, "msg");
      // Both views are looked up again on every bind rather than kept in fields.
      TextView tvTips = (TextView)this.itemView.findViewById(R.id.tvRecallTips);
      TextView tvChatTime = (TextView)this.itemView.findViewById(R.id.tvChatTime);
      Intrinsics.checkNotNullExpressionValue(tvChatTime, "tvChatTime");
      // GONE also removes the line's space, so rows without a time take less height.
      tvChatTime.setVisibility(isTimeShow ? View.VISIBLE : View.GONE);
      View rootView = this.itemView;
      Intrinsics.checkNotNullExpressionValue(rootView, "itemView");
      // The message timestamp is in seconds
      tvChatTime.setText(DateTimeUtil.getTimeFormatText(rootView.getContext(), new Date(msg.getTimestamp() * 1000)));
      String tips;
      // Messages sent by the current user get the "you recalled" wording, and all others get the
      // wording for a recall by the other user.
      if (msg.isSelf()) {
         Intrinsics.checkNotNullExpressionValue(tvTips, "tvTips");
         rootView = this.itemView;
         Intrinsics.checkNotNullExpressionValue(rootView, "itemView");
         tips = rootView.getContext().getString(R.string.you_recall_msg_hint);
         tvTips.setText(tips);
      } else {
         Intrinsics.checkNotNullExpressionValue(tvTips, "tvTips");
         rootView = this.itemView;
         Intrinsics.checkNotNullExpressionValue(rootView, "itemView");
         tips = rootView.getContext().getString(R.string.user_recalled_a_message);
         tvTips.setText(tips);
      }

   }
}
