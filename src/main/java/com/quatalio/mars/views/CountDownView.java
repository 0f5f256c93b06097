/*
 * Shows a floating, draggable countdown bubble kept in step with the CountDownManager singleton.
 * It registers itself as a listener when constructed and unregisters when detached, and manager
 * callbacks show it, hide it, move it and update the displayed hours, minutes and seconds. Touch
 * handling drags it within the screen's vertical range, reports an edge-snapped position to the
 * manager, snaps it horizontally on release and treats a short, small gesture as a click that
 * opens the countdown activity. The hosting context must be an Activity, since dragging and
 * clicking cast it to one.
 */
package com.quatalio.mars.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quatalio.mars.R;
import com.quatalio.mars.databinding.ViewCountDownBinding;
import com.quatalio.mars.module.home.EkkoCountDownActivity;

import app.util.LocaleManager;
import app.util.ViewUtils;

import app.countdown.CountDownManager;

import tracker.ext.TrackExtensionsKt;

public class CountDownView extends FrameLayout implements CountDownManager.CountDownListener {
    /**
     * Static, so every instance passes the same value to onStartTime from its constructor.
     */
    public static int initialTime = 0;
    public float touchStartX;
    public float touchStartY;
    public long touchDownTime;
    public float touchRawX;
    public float touchRawY;
    /**
     * Smallest y allowed while dragging, set to the status bar height so the bubble cannot be
     * dragged under it.
     */
    public int topLimit;
    public ViewCountDownBinding binding;

    public CountDownView(Context context) {
        this(context, (AttributeSet)null);
    }

    @Override
    public void onMove(int x, int y) {
        this.setX((float)x);
        this.setY((float)y);
    }

    @Override
    public void onTime(int time) {
        this.setTime(time);
    }

    @Override
    public void onStartTime(int time) {
        // Becomes visible only while the manager reports ticking; the position restore is posted
        // so it runs after the current message rather than during construction.
        if (CountDownManager.getInstance().isTicking()) {
            this.getWindowVisibility();
            this.setVisibility(View.VISIBLE);
            postRestorePosition();
        }
    }

    @Override
    public void onStopTime(boolean isTimeUp) {
        this.setVisibility(View.GONE);
        binding.ivCountdown.cancelAnimation();
    }

    /**
     * Splits seconds into fields: 3725 gives hour 01, min 02, sec 05 and the three-field string,
     * while 125 gives min 02, sec 05 and the two-field string, since hours are dropped when zero.
     */
    private void setTime(int seconds) {
        int hours = seconds / 3600;
        String hour = String.format(LocaleManager.getInstance().getLocale(), "%02d", hours);
        String min = String.format(LocaleManager.getInstance().getLocale(), "%02d", seconds / 60 % 60);
        String sec = String.format(LocaleManager.getInstance().getLocale(), "%02d", seconds % 60);
        String timeFormatted;
        if (hours <= 0) {
            timeFormatted = binding.tvCountDown.getResources().getString(R.string.v2_count_down_hms, min, sec);
        } else {
            timeFormatted = binding.tvCountDown.getResources().getString(R.string.v2_count_down_hhms, hour, min, sec);
        }

        binding.tvCountDown.setText(timeFormatted);
    }

    private void openActivity(Context context, View view) {
        EkkoCountDownActivity.launch((Activity)context, false, TrackExtensionsKt.getViewTrackParams(view));
        ((Activity)this.getContext()).overridePendingTransition(0, 0);
    }

    private final void restorePosition() {
        Point position = CountDownManager.getInstance().getPosition();
        if (position != null) {
            this.setX((float)position.x);
            this.setY((float)position.y);
        }

    }

    // Snaps to the nearer horizontal edge of the screen.
    public final float clampToEdge(float x) {
        // With a 1080 px screen and a 200 px view the threshold is 440, so x 300 maps to 0 and x
        // 600 maps to 880.
        return (float)x < (float)(ViewUtils.getScreenWidth(this.getContext()) / 2 - this.getWidth() / 2)
                ? 0.0F : (float)(ViewUtils.getScreenWidth(this.getContext()) - this.getWidth());
    }

    public final void postRestorePosition() {
        this.post(() -> CountDownView.this.restorePosition());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartX = event.getX();
                this.touchStartY = event.getY();
                this.touchDownTime = System.currentTimeMillis();
                this.touchRawX = event.getRawX();
                this.touchRawY = event.getRawY();
                if (this.binding != null) {
                    this.binding.root.setPressed(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Subtracting the touch point inside the view keeps the finger on the same spot of
                // the bubble as it moves.
                float moveX = this.touchStartX;
                float moveY = this.touchStartY;
                int left = (int)(event.getRawX() - moveX);
                int top = (int)(event.getRawY() - moveY);
                int rightBorder = ViewUtils.getScreenHeight((Activity)this.getContext()) - this.getHeight();
                int finalTop;
                // Keeps top between topLimit and the screen height minus the view height, so the
                // whole bubble stays on screen vertically.
                if (top < this.topLimit) {
                    finalTop = this.topLimit;
                } else {
                    finalTop = top > rightBorder ? rightBorder : top;
                }

                // The view follows the finger freely in x, but the manager is given the snapped x,
                // so the stored position is already at an edge.
                this.setX((float)left);
                this.setY((float)finalTop);
                CountDownManager.getInstance().updatePosition(this, (int)this.clampToEdge((float)left), finalTop);
                break;
            case MotionEvent.ACTION_UP:
                // A release within 500 ms and under 50 px on each axis from the down point counts
                // as a tap; longer or farther gestures only drag.
                if (System.currentTimeMillis() - this.touchDownTime < 500L) {
                    float diffX = Math.abs(event.getRawX() - this.touchRawX);
                    float diffY = Math.abs(event.getRawY() - this.touchRawY);
                    if (diffX < 50f && diffY < 50f) {
                        this.performClick();
                    }
                }

                // Snaps the view itself to the nearer edge, matching the position already reported
                // to the manager.
                this.setX(this.clampToEdge(this.getX()));
                if (this.binding != null) {
                    this.binding.root.setPressed(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (this.binding != null) {
                    this.binding.root.setPressed(false);
                }
                break;
            default:
                break;
        }

        // Consuming every event keeps MOVE and UP arriving at this view after DOWN.
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        // Hides the bubble and stops its animation before unregistering, so a detached view gets
        // no further manager callbacks.
        this.onStopTime(false);
        CountDownManager.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topLimit = ViewUtils.getStatusBarHeight(getContext());
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        this.binding = ViewCountDownBinding.inflate(inflater, this, true);
        // A tap, detected in onTouchEvent through performClick, opens the countdown activity
        // without a transition animation.
        this.setOnClickListener(it -> CountDownView.this.openActivity(context, it));
        CountDownManager.getInstance().addListener(this);
        this.onStartTime(initialTime);
    }
}
