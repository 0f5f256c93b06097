/*
 * Centers the chosen item during smooth scrolling in a RecyclerView list instead of aligning it to
 * an edge. smoothScrollToPosition creates a CenterSmoothScroller for the target position, and that
 * scroller computes the offset that puts the item's midpoint on the midpoint of the visible area.
 */
package com.quatalio.mars.module.discover.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context,
                               int orientation,
                               boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context,
                               AttributeSet attrs,
                               int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Creates a new scroller on every call, so a later call starts its own scroll toward the newer
     * position; the state argument is not used.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state,
                                       int position) {
        CenterSmoothScroller smoothScroller =
                new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Keeps the speed and target-finding of LinearSmoothScroller and changes only how far a found
     * view must move.
     */
    public static final class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // Scrolls so that the center of the view lines up with the center of the box.
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd,
                                    int boxStart, int boxEnd, int snapPreference) {
            // Ignores snapPreference and compares midpoints, with integer division truncating each
            // one; e.g. box 0..1000 gives 500 and view 100..300 gives 200, so the result is 300
            // and the view moves 300 toward the end, while a negative result moves it back toward
            // the start.
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
