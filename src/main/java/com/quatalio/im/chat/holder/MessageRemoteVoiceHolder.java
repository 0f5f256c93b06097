/*
 * Fills the shared message-content row for a voice message. getVariableLayout names the audio
 * layout, initVariableViews looks up its three views, and layoutVariableViews fills them for each
 * bound message, so the views are non-null only after initVariableViews has run. The voice data
 * comes from the message's parsed custom message or, failing that, from its raw JSON content.
 */
package com.quatalio.im.chat.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.lib_im_message.R;
import com.live.message.holder.MessageContentHolder;
import com.live.message.model.MessageInfo;
import com.live.message.model.RemoteVoiceMsg;

import json.JsonUtils;

/**
 * A voice message whose audio lies on a server (RemoteVoiceMsg): shows its length, and a tap plays
 * it from its address (MessageRemoteVoiceHolder$2).
 */
public final class MessageRemoteVoiceHolder extends MessageContentHolder {
   private LinearLayout audioContentView;
   private TextView audioTimeText;
   private ImageView audioPlayImage;

   public MessageRemoteVoiceHolder(View itemView) {
      super(itemView);
   }

   public final ImageView getAudioPlayImage() {
      return this.audioPlayImage;
   }

   @Override
   public int getVariableLayout() {
      return R.layout.item_message_audio;
   }

   @Override
   public void initVariableViews() {
      this.audioContentView = this.itemView.findViewById(R.id.audio_content_ll);
      this.audioTimeText = this.itemView.findViewById(R.id.audio_time_tv);
      this.audioPlayImage = this.itemView.findViewById(R.id.audio_play_iv);
   }

   @Override
   public void layoutVariableViews(MessageInfo msg, int position) {
      // The already parsed custom message is used when it is a RemoteVoiceMsg. Otherwise the JSON
      // content is parsed, and a null result skips binding, leaving the views as they were last
      // set.
      RemoteVoiceMsg voice = msg.getCustomMessage() instanceof RemoteVoiceMsg
              ? (RemoteVoiceMsg) msg.getCustomMessage()
              : JsonUtils.fromJson(msg.getCustomMsgContent(), RemoteVoiceMsg.class);
      if (voice == null) {
         return;
      }
      // The player plays the message's data path, which for a remote voice is its address.
      if (msg.getDataPath() == null || msg.getDataPath().length() == 0) {
         msg.setDataPath(voice.getVoiceUrl());
      }
      // The duration is followed by a double-quote mark, so a duration of 12 shows as 12".
      this.audioTimeText.setText(voice.getDuration() + "\"");
      this.audioContentView.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
      this.audioPlayImage.setImageResource(R.drawable.ic_voice_msg_playing_3);
      // For the user's own messages the icon is turned half round so it faces the other way,
      // matching the END gravity set above.
      this.audioPlayImage.setRotation(msg.isSelf() ? 180.0F : 0.0F);
      this.audioContentView.setOnClickListener(new MessageRemoteVoiceHolder$2(this.audioContentView, 500L, this, msg));
   }
}
