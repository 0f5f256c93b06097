/*
 * A stateless click listener shared through INSTANCE; AboutUsFragment's header sets it on the app
 * icon, so the icon takes clicks but starts no action.
 */
package com.quatalio.mars.module.setting;

import android.view.View;

import annotation.KeepAnnotation;

@KeepAnnotation
public final class HeaderIconClickListener implements View.OnClickListener {
   public static final HeaderIconClickListener INSTANCE = new HeaderIconClickListener();

   // Clicks on the app icon are ignored.
   @Override
   public final void onClick(View v) {
   }
}
