/*
 * Maps a message view type to the view holder that renders it. The type first picks one of three
 * row layouts, which is inflated into the parent without being attached, and then picks the holder
 * class that wraps that view. The single INSTANCE is built in the static initializer, and the
 * private constructor prevents any other instance. For type 133 the result also depends on the
 * user type read from Config at the moment each holder is created.
 */
package com.live.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.lib_im_message.R;
import com.live.message.adapter.USERTYPE;
import com.live.message.util.Config;
import com.quatalio.im.chat.holder.MessageRequestGiftHolder;

import kotlin.jvm.internal.Intrinsics;

public final class MessageHolderFactory {
   public static final MessageHolderFactory INSTANCE;

   private MessageHolderFactory() {
   }

   /**
    * Several types share a holder, and any type not listed, such as 1, falls to the default text
    * holder on the content layout.
    */
   public final MessageBaseHolder getInstance(ViewGroup parent, int type) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // -99 is the header row, 144 a recalled message, everything else a content bubble
      int layoutId;
      if (type != -99) {
         if (type != 144) {
            layoutId = R.layout.item_message_content;
         } else {
            layoutId = R.layout.item_message_recall;
         }
      } else {
         layoutId = R.layout.item_message_header;
      }

      // With attachToRoot false the parent only supplies layout parameters, so the new row is not
      // added to the parent and is left for the caller to attach.
      View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
      switch (type) {
         case 0:
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new MessageTextHolder(itemView);
         case 32:
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new MessageImageHolder(itemView);
         // Types 32, 64 and 112 all render through the same image holder.
         case 48:
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new MessageAudioHolder(itemView);
         case 64:
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new MessageImageHolder(itemView);
         case 112:
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new MessageImageHolder(itemView);
         case 129:
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new MessageGiftHolder(itemView);
         case 131:
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new MessageVideoCallStatusHolder(itemView);
         case 132:
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new MessageRemoteImageHolder(itemView);
         case 133:
            // Only anchors get the gift request layout
            if (Config.INSTANCE.getUserType() == USERTYPE.ANCHOR) {
               Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
               return new MessageRequestGiftHolder(itemView, null);
            }

            // Every other user type sees type 133 as a plain text bubble on the content layout.
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new MessageTextHolder(itemView);
         case 136:
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new MessageDynamicEmojiHolder(itemView);
         case 144:
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new MessageRecallHolder(itemView);
         default:
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return new MessageTextHolder(itemView);
      }
   }

   static {
      // Created once when the class loads, so callers share this single factory.
      INSTANCE = new MessageHolderFactory();
   }
}
