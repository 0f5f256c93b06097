/*
 * Tracks vertical scrolling of a RecyclerView and calls onHide or onShow once the movement counted
 * in one direction passes 20. A visibility flag makes each callback fire only on a change of
 * state.
 */
package com.quatalio.mars.module.discover.view;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    public static final Companion Companion = new Companion();

    public abstract void onHide();

    public abstract void onShow();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The test uses the distance counted before this event, so the callback fires on the event
        // after the one that crossed 20. For example, while visible, dy values 15 then 10 give 25,
        // and onHide runs on the third event.
        int distance = this.scrolledDistance;
        if (distance > 20 && this.controlsVisible) {
            onHide();
            this.controlsVisible = false;
            // Resetting the count makes the opposite direction start from zero.
            this.scrolledDistance = 0;
        } else if (distance < -20 && !this.controlsVisible) {
            onShow();
            this.controlsVisible = true;
            this.scrolledDistance = 0;
        }
        // Only scrolling towards the opposite state counts towards the threshold.
        boolean visible = this.controlsVisible;
        if ((visible && dy > 0) || (!visible && dy < 0)) {
            this.scrolledDistance += dy;
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
