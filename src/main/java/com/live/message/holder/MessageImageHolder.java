/*
 * Content holder for image messages. It supplies the image layout, finds the drawee view, and on
 * each bind loads the picture, sizes the view and attaches tap and long-press handlers.
 * initVariableViews must run before layoutVariableViews; until then ivImgMsg is null and each bind
 * step is skipped.
 */
package com.live.message.holder;

import android.net.Uri;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.live.lib_im_message.R;
import com.live.message.listener.OnItemLongClickListener;
import com.live.message.model.MessageInfo;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MessageImageHolder extends MessageContentHolder {
   /**
    * Target length, in layout-parameter pixels, for the image's longer side.
    */
   private final int DEFAULT_MAX_SIZE = 600;
   /**
    * Null until initVariableViews finds it, which is why every use checks it first.
    */
   SimpleDraweeView ivImgMsg;

   public MessageImageHolder(View itemView) {
      super(itemView);
   }

   // Scales the view so its longer side is DEFAULT_MAX_SIZE, keeping the image's aspect ratio
   private final ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams params, Size size) {
      // A null size, or one with a zero side, leaves the layout's own size untouched. A 1200x800
      // image gives width 600 and height 600*800/1200 = 400. A 300x900 image gives width
      // 600*300/900 = 200 and height 600. A square image takes the else branch and becomes
      // 600x600. Integer division truncates any remainder.
      if (size == null) {
         return params;
      } else if (size.getWidth() != 0 && size.getHeight() != 0) {
         if (size.getWidth() > size.getHeight()) {
            params.width = this.DEFAULT_MAX_SIZE;
            params.height = params.width * size.getHeight() / size.getWidth();
         } else {
            params.width = this.DEFAULT_MAX_SIZE * size.getWidth() / size.getHeight();
            params.height = this.DEFAULT_MAX_SIZE;
         }

         return params;
      } else {
         return params;
      }
   }

   @Override
   public int getVariableLayout() {
      return R.layout.item_message_image;
   }

   @Override
   public void initVariableViews() {
      this.ivImgMsg = (SimpleDraweeView)this.itemView.findViewById(R.id.ivImgMsg);
   }

   @Override
   public void layoutVariableViews(final MessageInfo msg, int position) {
      Intrinsics.checkNotNullParameter(msg, "msg");
      // Removing the bubble background shows the picture without a frame.
      this.getFlMsgContent().setBackground(null);
      SimpleDraweeView imageView = this.ivImgMsg;
      if (imageView != null) {
         String dataPath = msg.getDataPath();
         // Remote paths load directly, anything else is treated as a local file
         if (dataPath != null && StringsKt.startsWith(dataPath, "http", false)) {
            imageView.setImageURI(msg.getDataPath());
         } else {
            DraweeView draweeView = this.ivImgMsg;
            if (draweeView != null) {
               // A failed load can be retried by tapping, and a null path gives the controller a
               // null URI.
               DraweeController controller = Fresco.newDraweeControllerBuilder().setTapToRetryEnabled(true).setUri(dataPath != null ? Uri.fromFile(new File(dataPath)) : null).build();
               draweeView.setController(controller);
            }
         }
      }

      ImageView sizedView = this.ivImgMsg;
      if (sizedView != null) {
         ViewGroup.LayoutParams layoutParams = sizedView.getLayoutParams();
         Intrinsics.checkNotNullExpressionValue(layoutParams, "it.layoutParams");
         // The same params object is changed in place and set again, so the view lays out with the
         // new size.
         sizedView.setLayoutParams(this.getImageParams(layoutParams, msg.getImgSize()));
      }

      imageView = this.ivImgMsg;
      if (imageView != null) {
         View clickTarget = imageView;
         // The 500 ms delay is the window during which repeated taps are ignored.
         clickTarget.setOnClickListener(new MessageImageHolder$layoutVariableViews$$inlined$setOnSingleClickListener$1(clickTarget, 500L, this, msg));
      }

      ImageView longClickTarget = this.ivImgMsg;
      if (longClickTarget != null) {
         longClickTarget.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
               OnItemLongClickListener onItemLongClickListener = MessageImageHolder.this.getOnItemLongClickListener();
               if (onItemLongClickListener != null) {
                  SimpleDraweeView target = MessageImageHolder.this.ivImgMsg;
                  Intrinsics.checkNotNull(target);
                  onItemLongClickListener.onLongClick(target, msg);
               }

               // The long press is consumed when a listener handled it, so lifting the finger does
               // not also fire the click listener and open the viewer.
               return onItemLongClickListener != null;
            }
         });
      }

   }
}
