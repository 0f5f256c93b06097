/*
 * A Material CollapsingToolbarLayout that reports every scrim show or hide to one optional
 * listener. This lets another view react when the collapsed toolbar's scrim appears or goes away.
 * Each constructor rejects a null context.
 */
package com.quatalio.mars.module.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class CollapsingToolbarLayoutEx extends CollapsingToolbarLayout {

    /**
     * The OnScrimsShownListener
     */
    public OnScrimsShownListener scrimsShownListener;

    public CollapsingToolbarLayoutEx(Context context) {
        super(context);
        Intrinsics.checkNotNull(context);
    }

    /**
     * Holds at most one listener: a new call replaces the old one, and null turns the callbacks
     * off.
     */
    public final void setOnScrimsShownListener(OnScrimsShownListener listener) {
        scrimsShownListener = listener;
    }

    @Override
    public void setScrimsShown(boolean scrimsShown, boolean animate) {
        // Super runs first, so the listener fires only after the scrim state has been applied. The
        // listener receives only the shown flag, not the animate flag.
        super.setScrimsShown(scrimsShown, animate);
        if (scrimsShownListener != null) {
            OnScrimsShownListener onScrimsShownListener = scrimsShownListener;
            Intrinsics.checkNotNull(onScrimsShownListener);
            onScrimsShownListener.onScrimsShown(scrimsShown);
        }
    }

    public CollapsingToolbarLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNull(context);
    }

    public CollapsingToolbarLayoutEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNull(context);
    }

    /**
     * The OnScrimsShownListener interface
     */
    public interface OnScrimsShownListener {
        void onScrimsShown(boolean shown);
    }
}
