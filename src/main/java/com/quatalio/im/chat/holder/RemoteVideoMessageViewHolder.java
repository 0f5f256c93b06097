/*
 * Shows a video message as a still image and opens a player activity when tapped.
 * layoutVariableViews parses the message's custom JSON into CallStateManager and clears the
 * content background. It then loads getVideoUrl into the drawee and sizes it through
 * adjustImageSize. Sizing happens at once from the stored width and height, or, when either is
 * zero, after Fresco reports the loaded image. A click listener captures the parsed state and
 * starts EkkoVideoViewActivity with the video path as a Uri extra. If parsing yields null, nothing
 * is set on the drawee for that bind.
 */
package com.quatalio.im.chat.holder;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatalio.im.R;
import com.quatalio.im.chat.EkkoVideoViewActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.live.message.holder.MessageContentHolder;
import com.live.message.model.MessageInfo;

import model.CallStateManager;

import json.JsonUtils;

import app.context.AppContext;

public final class RemoteVideoMessageViewHolder extends MessageContentHolder {
   /**
    * Bound once in initVariableViews; every later use null-checks it.
    */
   private SimpleDraweeView ivImgMsg;
   /**
    * Pixel length given to the longer side, since LayoutParams width and height are in pixels.
    */
   private final int DEFAULT_MAX_SIZE = 600;

   // Scales the longer side to DEFAULT_MAX_SIZE while keeping the aspect ratio
   private final ViewGroup.LayoutParams adjustImageSize(Size size) {
      // Mutates and returns the drawee's existing params, or null when there is no view; a null
      // size returns them unchanged.
      ImageView ivImgMsg = this.ivImgMsg;
      ViewGroup.LayoutParams layoutParams = ivImgMsg != null ? ivImgMsg.getLayoutParams() : null;
      if(size != null){
         // Worked examples: 1200x800 gives 600x400. 720x1280 gives 337x600, because 432000/1280
         // truncates. A square goes to the else branch and gives 600x600.
         if (size.getWidth() > size.getHeight()) {
            if(layoutParams != null){
               layoutParams.width = DEFAULT_MAX_SIZE;
            }
            if(layoutParams != null){
               // Multiplying before dividing keeps the ratio in integer math: 600*800/1200 is 400,
               // whereas dividing 800/1200 first would give 0.
               layoutParams.height = DEFAULT_MAX_SIZE * size.getHeight() / size.getWidth();
            }
         } else {
            if(layoutParams != null){
               layoutParams.width = DEFAULT_MAX_SIZE * size.getWidth() / size.getHeight();
            }
            if(layoutParams != null){
               layoutParams.height = DEFAULT_MAX_SIZE;
            }
         }
      }
      return layoutParams;
   }

   @Override
   public void initVariableViews() {
      this.ivImgMsg = (SimpleDraweeView)this.itemView.findViewById(R.id.iv_img_msg);
   }

   @Override
   public void layoutVariableViews(MessageInfo msg, int position) {
      CallStateManager callState = JsonUtils.fromJson(msg.getCustomMsgContent(), CallStateManager.class);
      this.getFlMsgContent().setBackground(null);
      if (callState != null) {
         SimpleDraweeView imageView;
         // Both dimensions must be non-zero, which also keeps adjustImageSize from dividing by a
         // zero height or width here.
         if (callState.getWidth() != 0 && callState.getHeight() != 0) {
            ImageView sizedView = this.ivImgMsg;
            if (sizedView != null) {
               sizedView.setLayoutParams(this.adjustImageSize(new Size(callState.getWidth(), callState.getHeight())));
            }

            imageView = this.ivImgMsg;
            if (imageView != null) {
               // Tap-to-retry lets Fresco reload the image on tap after a failed load.
               imageView.setController(Fresco.newDraweeControllerBuilder().setTapToRetryEnabled(true).setUri(callState.getVideoUrl()).build());
            }
         } else {
            imageView = this.ivImgMsg;
            if (imageView != null) {
               // Without a known size, resize once the image has been loaded
               imageView.setController(
                       Fresco.newDraweeControllerBuilder()
                        .setTapToRetryEnabled(true)
                        .setUri(callState.getVideoUrl())
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                           @Override
                           public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                              // A null image info leaves the current layout params in place.
                              if (imageInfo == null) {
                                 return;
                              }

                              ImageView view = RemoteVideoMessageViewHolder.this.ivImgMsg;
                              if (view != null) {
                                 view.setLayoutParams(RemoteVideoMessageViewHolder.this.adjustImageSize(new Size(imageInfo.getWidth(), imageInfo.getHeight())));
                              }

                           }
                        }).build());
            }
         }

         // Set whichever way the size was found; each bind with a parsed state replaces the
         // previous listener with one capturing this message's state.
         imageView = this.ivImgMsg;
         if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  // A message with an empty or null video path ignores the tap.
                  if (TextUtils.isEmpty(callState.getVideoPath())) {
                     return;
                  }

                  // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context
                  // returned by AppContext is not an activity.
                  Intent intent = new Intent(AppContext.getContext(), EkkoVideoViewActivity.class);
                  // The extra is a Uri, which is Parcelable, so the activity must read it as a
                  // Parcelable under the key camera_video_path.
                  intent.putExtra("camera_video_path", Uri.parse(callState.getVideoPath()));
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  AppContext.getContext().startActivity(intent);
               }
            });
         }
      }

   }

   @Override
   public int getVariableLayout() {
      return 2131558771;
   }

   public RemoteVideoMessageViewHolder(View itemview) {
      super(itemview);
   }
}
