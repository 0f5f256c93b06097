/*
 * A ScrollView that passes each scroll change, after its own handling, to at most one listener.
 */
package com.quatalio.mars.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The profile's scrolling page (new class): it reports each scroll to its listener.
 */
public class PullZoomView extends ScrollView {
    private OnScrollListener onScrollListener;

    public PullZoomView(Context context) {
        super(context);
    }

    public PullZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept; null stops the reports.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * A class with an empty onScroll, so a caller overrides only what it needs; it gets the new x
     * and y, then the old ones, in pixels.
     */
    public static class OnScrollListener {
        public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        }
    }
}
