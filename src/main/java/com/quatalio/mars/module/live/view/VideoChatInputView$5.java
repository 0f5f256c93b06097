/*
 * Defines one shared click listener whose onClick does nothing; VideoChatInputView puts its
 * INSTANCE on the translate switch, so taps there have no effect.
 */
package com.quatalio.mars.module.live.view;

import android.view.View;

import annotation.KeepAnnotation;

@KeepAnnotation
public final class VideoChatInputView$5 implements View.OnClickListener {
    public static final VideoChatInputView$5 INSTANCE = new VideoChatInputView$5();

    VideoChatInputView$5() {
    }

    // Consumes the click without any action.
    @Override
    public final void onClick(View view) {
    }
}
