/*
 * Audio player callback that restores a voice message's play icon when playback finishes. The
 * click handler creates it with the animation it started and a back reference to itself, which
 * reaches the holder and the message. onCompletion ignores isAbnormal, so normal and abnormal ends
 * are treated alike.
 */
package com.quatalio.im.chat.holder;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.live.message.util.AudioPlayer;

public final class MessageRemoteVoiceHolder$2$1 implements AudioPlayer.Callback {
   /**
    * Null when the icon's drawable was not an AnimationDrawable; run() checks before stopping it.
    */
   public final AnimationDrawable drawable;
   public final MessageRemoteVoiceHolder$2 outer;

   public MessageRemoteVoiceHolder$2$1(AnimationDrawable drawable, MessageRemoteVoiceHolder$2 outer) {
      this.drawable = drawable;
      this.outer = outer;
   }

   @Override
   public void onCompletion(boolean isAbnormal) {
      // When no icon is available at completion time, nothing is posted, so the animation is not
      // stopped and the image is not reset.
      ImageView playImage = this.outer.holder.getAudioPlayImage();
      if (playImage != null) {
         // Reset the play icon on the UI thread once playback ends
         playImage.post(new Runnable() {
            @Override
            public final void run() {
               if (MessageRemoteVoiceHolder$2$1.this.drawable != null) {
                  MessageRemoteVoiceHolder$2$1.this.drawable.stop();
               }

               ImageView image = MessageRemoteVoiceHolder$2$1.this.outer.holder.getAudioPlayImage();
               if (image != null) {
                  image.setImageResource(2131231702);
               }

               // Own messages get the 180-degree rotation again, matching what the click handler
               // applied before playback.
               if (MessageRemoteVoiceHolder$2$1.this.outer.info.isSelf()) {
                  image = MessageRemoteVoiceHolder$2$1.this.outer.holder.getAudioPlayImage();
                  if (image != null) {
                     image.setRotation(180.0F);
                  }
               }

            }
         });
      }

   }
}
