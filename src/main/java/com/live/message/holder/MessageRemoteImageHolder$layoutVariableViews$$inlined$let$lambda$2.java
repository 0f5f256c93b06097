/*
 * Click handler for a remote image message that opens the full-screen viewer on the message's
 * image URL. Like the local image handler, it makes the view unclickable and restores it after
 * delayMillis through postDelayed, so repeated taps inside that window do nothing.
 */
package com.live.message.holder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.live.message.model.RemoteImageMsg;

import annotation.KeepAnnotation;

import imageloader.AssetPackHelper;

import com.lxj.xpopup.XPopup;

import kotlin.jvm.internal.Intrinsics;

@KeepAnnotation
public final class MessageRemoteImageHolder$layoutVariableViews$$inlined$let$lambda$2 implements View.OnClickListener {
   public final View $this_setOnSingleClickListener;
   public final long $delayMillis;
   /**
    * The remote image message captured at bind time; its URL is read on each click, not when the
    * listener is created.
    */
   public final RemoteImageMsg $it$inlined;
   public final MessageRemoteImageHolder this$0;

   public MessageRemoteImageHolder$layoutVariableViews$$inlined$let$lambda$2(View view, long delayMillis, RemoteImageMsg msg, MessageRemoteImageHolder holder) {
      this.$this_setOnSingleClickListener = view;
      this.$delayMillis = delayMillis;
      this.$it$inlined = msg;
      this.this$0 = holder;
   }

   @Override
   public final void onClick(View v) {
      // The view is disabled before the image view is checked, so the guard is already set when
      // the popup is built.
      this.$this_setOnSingleClickListener.setClickable(false);
      View itemView = this.this$0.itemView;
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      Context context = itemView.getContext();
      XPopup.Builder builder = new XPopup.Builder(context);
      SimpleDraweeView imageView = this.this$0.remoteImage;
      if (imageView != null) {
         builder.asImageViewer(imageView, this.$it$inlined.getImageUrl(), new AssetPackHelper()).isShowSaveButton(false).show();
         // Re-enable clicks after the delay so rapid repeated taps are ignored
         this.$this_setOnSingleClickListener.postDelayed(new Runnable() {
            @Override
            public final void run() {
               MessageRemoteImageHolder$layoutVariableViews$$inlined$let$lambda$2.this.$this_setOnSingleClickListener.setClickable(true);
            }
         }, this.$delayMillis);
      } else {
         // This Kotlin helper throws, so the explicit throw below is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("remoteImage");
         throw null;
      }
   }
}
