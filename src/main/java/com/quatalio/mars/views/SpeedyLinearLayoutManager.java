/*
 * Supplies a LinearLayoutManager whose smooth scrolls run fast because a small fixed per-inch
 * duration is divided by the screen's dpi. Each smoothScrollToPosition call builds a new
 * LinearSmoothScroller that takes its direction from this manager and starts it toward the
 * requested position.
 */
package com.quatalio.mars.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class SpeedyLinearLayoutManager extends LinearLayoutManager {
    // Default is 25f. Bigger is slower.
    private static final float MILLISECONDS_PER_INCH = 6f;

    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Matches the signature RecyclerView uses when a layout manager is named in XML attributes.
     */
    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(@NotNull RecyclerView recyclerView,
                                       @NotNull RecyclerView.State state, final int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(@NotNull DisplayMetrics displayMetrics) {
                // Divides by densityDpi, not density: on a 480 dpi screen 6 / 480 = 0.0125 ms per
                // pixel, so a 1000-pixel scroll takes about 12.5 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return SpeedyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Has no members; the static field below exposes one shared instance.
     */
    public static final class Companion {
    }

    public static final Companion Companion = new Companion();
}
