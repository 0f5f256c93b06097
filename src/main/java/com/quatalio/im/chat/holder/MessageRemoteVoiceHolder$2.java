/*
 * Click handler for a voice message's play icon area. A tap first disables the view. It then stops
 * whatever the shared AudioPlayer is playing, or shows a toast when the message has no data path,
 * or starts playback. Starting switches the icon to its playing image, animates it, hides the
 * unread marker and passes a completion callback that undoes the icon change. In every branch the
 * view becomes clickable again after delay milliseconds.
 */
package com.quatalio.im.chat.holder;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.live.message.model.MessageInfo;
import com.live.message.util.AudioPlayer;

import annotation.KeepAnnotation;

@KeepAnnotation
public final class MessageRemoteVoiceHolder$2 implements View.OnClickListener {
   public final MessageRemoteVoiceHolder holder;
   public final MessageInfo info;
   public final View view;
   /**
    * Milliseconds given to postDelayed before the view is made clickable again.
    */
   public final long delay;

   @Override
   public final void onClick(View it) {
      // Block repeated taps until the delay has passed
      this.view.setClickable(false);
      AudioPlayer player = AudioPlayer.INSTANCE;
      // AudioPlayer.INSTANCE is shared, so a tap while any clip plays, even another message's,
      // only stops it; a second tap is needed to start this one.
      if (player.isPlaying()) {
         player.stopPlayer();
      } else if (this.info.getDataPath() == null || this.info.getDataPath().length() == 0) {
         Toast.makeText(this.holder.itemView.getContext(), this.holder.itemView.getResources().getString(2131886941), Toast.LENGTH_SHORT).show();
      } else {
         ImageView playImage = this.holder.getAudioPlayImage();
         if (playImage != null) {
            playImage.setImageResource(2131231921);
         }

         if (this.info.isSelf()) {
            playImage = this.holder.getAudioPlayImage();
            if (playImage != null) {
               playImage.setRotation(180.0F);
            }
         }

         // Only an AnimationDrawable is animated; any other drawable leaves animationDrawable
         // null, which the completion callback checks for.
         Drawable drawable = this.holder.getAudioPlayImage() != null ? this.holder.getAudioPlayImage().getDrawable() : null;
         Object animationCandidate = null;
         if (drawable instanceof AnimationDrawable) {
            animationCandidate = drawable;
         }

         AnimationDrawable animationDrawable = (AnimationDrawable)animationCandidate;
         if (animationDrawable != null) {
            animationDrawable.start();
         }

         this.holder.getUnreadAudioText().setVisibility(View.GONE);
         String dataPath = this.info.getDataPath();
         if (dataPath == null) {
            dataPath = "";
         }
         // The callback keeps the animation and this handler so it can stop the animation and
         // reset the icon when playback ends.
         player.startPlay(dataPath, new MessageRemoteVoiceHolder$2$1(animationDrawable, this));
      }
      // Scheduled after all three branches, including stop and toast, so the click lock set at the
      // top is lifted in each case.
      this.view.postDelayed(new Runnable() {
         @Override
         public final void run() {
            MessageRemoteVoiceHolder$2.this.view.setClickable(true);
         }
      }, this.delay);
   }

   public MessageRemoteVoiceHolder$2(View view, long delay, MessageRemoteVoiceHolder holder, MessageInfo info) {
      this.view = view;
      this.delay = delay;
      this.holder = holder;
      this.info = info;
   }
}
