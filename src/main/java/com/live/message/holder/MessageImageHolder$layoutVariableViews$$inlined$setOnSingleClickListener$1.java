/*
 * Click handler for a local image message that opens a full-screen viewer anchored on the
 * thumbnail, using the first image URL found in the message's image element. The view is made
 * unclickable first and becomes clickable again only after delayMillis, through postDelayed, so
 * taps inside that window are ignored. The fields hold the clicked view, the delay, the owning
 * holder and the message that were captured when layoutVariableViews bound the row.
 */
package com.live.message.holder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.live.message.model.MessageInfo;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Iterator;
import java.util.List;

import annotation.KeepAnnotation;

import imageloader.AssetPackHelper;

import com.lxj.xpopup.XPopup;

import kotlin.jvm.internal.Intrinsics;

@KeepAnnotation
public final class MessageImageHolder$layoutVariableViews$$inlined$setOnSingleClickListener$1 implements View.OnClickListener {
   /**
    * The view this listener is attached to; its clickable flag is the guard against repeated taps.
    */
   public final View $this_setOnSingleClickListener;
   public final long $delayMillis;
   public final MessageImageHolder this$0;
   public final MessageInfo $msg$inlined;

   public MessageImageHolder$layoutVariableViews$$inlined$setOnSingleClickListener$1(View view, long delayMillis, MessageImageHolder holder, MessageInfo msg) {
      this.$this_setOnSingleClickListener = view;
      this.$delayMillis = delayMillis;
      this.this$0 = holder;
      this.$msg$inlined = msg;
   }

   @Override
   public final void onClick(View v) {
      // This runs before the viewer opens, so a second tap during setup or the delay cannot open a
      // second viewer.
      this.$this_setOnSingleClickListener.setClickable(false);
      View itemView = this.this$0.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      Context context = itemView.getContext();
      XPopup.Builder builder = new XPopup.Builder(context);
      SimpleDraweeView imageView = this.this$0.ivImgMsg;
      // Intrinsics.checkNotNull throws a NullPointerException if the holder's image view was never
      // found.
      Intrinsics.checkNotNull(imageView);
      V2TIMMessage message = this.$msg$inlined.getV2TIMMessage();
      // url stays null when the message, its image element or its image list is null, or when no
      // image has type 0; the viewer is then opened with a null URL.
      String url = null;
      if (message != null) {
         V2TIMImageElem imageElem = message.getImageElem();
         if (imageElem != null) {
            List<V2TIMImageElem.V2TIMImage> imageList = imageElem.getImageList();
            if (imageList != null) {
               Iterator<V2TIMImageElem.V2TIMImage> iterator = imageList.iterator();
               Object next;
               V2TIMImageElem.V2TIMImage it;
               boolean matches;
               // Takes the URL of the first image whose type is 0
               do {
                  // When the list runs out, next becomes null; for image types [1, 0, 2] the loop
                  // stops on the second entry.
                  if (!iterator.hasNext()) {
                     next = null;
                     break;
                  }

                  next = iterator.next();
                  it = (V2TIMImageElem.V2TIMImage)next;
                  Intrinsics.checkNotNullExpressionValue(it, "it");
                  matches = it.getType() == 0;
               } while(!matches);

               it = (V2TIMImageElem.V2TIMImage)next;
               if (it != null) {
                  url = it.getUrl();
               }
            }
         }
      }

      // The save button is hidden, and AssetPackHelper is passed as the viewer's image loader.
      builder.asImageViewer(imageView, url, new AssetPackHelper()).isShowSaveButton(false).show();
      // Re-enable clicks after the delay so rapid repeated taps are ignored
      this.$this_setOnSingleClickListener.postDelayed(new Runnable() {
         @Override
         public final void run() {
            MessageImageHolder$layoutVariableViews$$inlined$setOnSingleClickListener$1.this.$this_setOnSingleClickListener.setClickable(true);
         }
      }, this.$delayMillis);
   }
}
