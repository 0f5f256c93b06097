/*
 * Content holder for custom remote-image messages. On bind it sizes the image view from the width
 * and height in the message when both are non-zero; otherwise it waits until Fresco reports the
 * loaded image's size. It then loads the URL and attaches tap and long-press handlers. remoteImage
 * is set only by initVariableViews, and every use before that throws an uninitialized-property
 * exception instead of skipping the step.
 */
package com.live.message.holder;

import android.graphics.drawable.Animatable;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.live.lib_im_message.R;
import com.live.message.listener.OnItemLongClickListener;
import com.live.message.model.CustomMsgContent;
import com.live.message.model.MessageInfo;
import com.live.message.model.RemoteImageMsg;

import kotlin.jvm.internal.Intrinsics;

public final class MessageRemoteImageHolder extends MessageContentHolder {
   /**
    * Target length, in layout-parameter pixels, for the longer side of the image view.
    */
   private final int DEFAULT_MAX_SIZE = 600;
   /**
    * Set once from the inflated layout in initVariableViews and read by both listeners.
    */
   SimpleDraweeView remoteImage;

   public MessageRemoteImageHolder(View itemview) {
      super(itemview);
   }

   // Scales the view so its longer side is DEFAULT_MAX_SIZE, keeping the image's aspect ratio
   private final ViewGroup.LayoutParams adjustImageSize(Size iconSize) {
      ImageView imageView = this.remoteImage;
      ViewGroup.LayoutParams params;
      if (imageView != null) {
         params = imageView.getLayoutParams();
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("remoteImage");
         throw null;
      }

      // A null size returns the current params unchanged. There is no zero check here, so callers
      // must pass non-zero sides: a 0x0 size takes the else branch and divides by zero.
      if (iconSize == null) {
         Intrinsics.checkNotNullExpressionValue(params, "params");
         return params;
      } else {
         // An 800x1200 image takes the else branch and gives width 600*800/1200 = 400 and height
         // 600; a 1200x800 image gives 600x400.
         if (iconSize.getWidth() > iconSize.getHeight()) {
            params.width = this.DEFAULT_MAX_SIZE;
            params.height = params.width * iconSize.getHeight() / iconSize.getWidth();
         } else {
            params.width = this.DEFAULT_MAX_SIZE * iconSize.getWidth() / iconSize.getHeight();
            params.height = this.DEFAULT_MAX_SIZE;
         }

         // The returned object is the view's own params, changed in place.
         Intrinsics.checkNotNullExpressionValue(params, "params");
         return params;
      }
   }

   @Override
   public int getVariableLayout() {
      return R.layout.item_message_remote_image;
   }

   @Override
   public void initVariableViews() {
      View view = this.itemView.findViewById(R.id.ivContentImage);
      Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.ivContentImage)");
      this.remoteImage = (SimpleDraweeView)view;
   }

   @Override
   public void layoutVariableViews(MessageInfo msg, int position) {
      Intrinsics.checkNotNullParameter(msg, "msg");
      this.getFlMsgContent().setBackground(null);
      // Only RemoteImageMsg content loads an image and gets a tap handler; other content leaves
      // the view unloaded but still gets the long-press handler below.
      if (msg.getCustomMessage() instanceof RemoteImageMsg) {
         CustomMsgContent customMessage = msg.getCustomMessage();
         if (!(customMessage instanceof RemoteImageMsg)) {
            customMessage = null;
         }

         RemoteImageMsg it = (RemoteImageMsg)customMessage;
         if (it != null) {
            SimpleDraweeView imageView;
            // With both sides known, the view is resized before loading starts, so it already has
            // its final size when the image arrives.
            if (it.getWidth() != 0 && it.getHeight() != 0) {
               imageView = this.remoteImage;
               if (imageView != null) {
                  imageView.setLayoutParams(this.adjustImageSize(new Size(it.getWidth(), it.getHeight())));
                  imageView = this.remoteImage;
                  if (imageView != null) {
                     DraweeController controller = Fresco.newDraweeControllerBuilder().setTapToRetryEnabled(true).setUri(it.getImageUrl()).build();
                     imageView.setController(controller);
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("remoteImage");
                     throw null;
                  }
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("remoteImage");
                  throw null;
               }
            } else {
               // Size unknown up front: resize once the image has loaded
               imageView = this.remoteImage;
               if (imageView != null) {
                  // onFinalImageSet runs once the final image has loaded; a null ImageInfo keeps
                  // the layout's default size.
                  DraweeController controller = Fresco.newDraweeControllerBuilder().setTapToRetryEnabled(true).setUri(it.getImageUrl()).setControllerListener(new BaseControllerListener<ImageInfo>() {
                     @Override
                     public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo == null) {
                           return;
                        }

                        SimpleDraweeView image = MessageRemoteImageHolder.this.remoteImage;
                        if (image == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("remoteImage");
                           throw null;
                        }

                        // The resize uses the decoded image's pixel size, so a 400x800 result
                        // gives a view of 300x600.
                        image.setLayoutParams(MessageRemoteImageHolder.this.adjustImageSize(new Size(imageInfo.getWidth(), imageInfo.getHeight())));
                     }
                  }).build();
                  imageView.setController(controller);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("remoteImage");
                  throw null;
               }
            }

            imageView = this.remoteImage;
            if (imageView != null) {
               View clickTarget = imageView;
               // Same 500 ms guard against repeated taps as the local image holder.
               clickTarget.setOnClickListener(new MessageRemoteImageHolder$layoutVariableViews$$inlined$let$lambda$2(clickTarget, 500L, it, this));
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("remoteImage");
               throw null;
            }
         }
      }

      ImageView longClickTarget = this.remoteImage;
      if (longClickTarget != null) {
         // This is attached whatever the message content, and it reports the view and the message
         // to the adapter's long-press listener when one is set.
         longClickTarget.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
               OnItemLongClickListener onItemLongClickListener = MessageRemoteImageHolder.this.getOnItemLongClickListener();
               if (onItemLongClickListener != null) {
                  SimpleDraweeView target = MessageRemoteImageHolder.this.remoteImage;
                  if (target == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("remoteImage");
                     throw null;
                  }

                  onItemLongClickListener.onLongClick(target, msg);
               }

               // Always returning true consumes the long press even when no listener is set, so
               // lifting the finger never also opens the viewer.
               return true;
            }
         });
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("remoteImage");
         throw null;
      }
   }
}
