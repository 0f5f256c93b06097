/*
 * Extends the base call-status binding by adding a side icon to the status text after the base
 * layout has run, choosing the drawable by whether the message is the user's own.
 */
package com.quatalio.im.chat.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.live.message.holder.MessageVideoCallStatusHolder;
import com.live.message.model.MessageInfo;

import app.util.ResourceUtils;

public final class VideoMessageHolder extends MessageVideoCallStatusHolder {

   @Override
   public void layoutVariableViews(MessageInfo msg, int position) {
      // super runs first, so any compound drawables it set on the status text are replaced by the
      // call below.
      super.layoutVariableViews(msg, position);
      // The call icon goes on the right for own messages and on the left otherwise
      if (msg.isSelf()) {
         AppCompatTextView tvCallStatus = this.getTvCallStatus();
         if (tvCallStatus != null) {
            // setCompoundDrawablesWithIntrinsicBounds sets all four sides at once, so passing null
            // for the others also clears an icon left by a previously bound message.
            tvCallStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(2131232165), null);
         }
      } else {
         AppCompatTextView tvCallStatus = this.getTvCallStatus();
         if (tvCallStatus != null) {
            tvCallStatus.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(2131232164), null, null, null);
         }
      }

   }

   public VideoMessageHolder(View itemView) {
      super(itemView);
   }
}
