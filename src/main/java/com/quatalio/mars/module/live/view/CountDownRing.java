/*
 * Draws a ring arc that shrinks over duration milliseconds, calling invalidate from draw on each
 * frame until the time runs out. The start time is taken on the first draw that has a positive
 * duration, so the countdown begins when the view first draws after duration is set, not when
 * duration is assigned. Once the elapsed time reaches duration, both fields go back to 0, and the
 * view hides if a stop listener is set.
 */
package com.quatalio.mars.module.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.util.ResourceUtils;

public final class CountDownRing extends View {
    public long duration;
    public Paint paint;
    public long startTime;
    public StopListener stopListener;
    /**
     * The stroke width in pixels; it also sets how far the arc is inset from the view's edges.
     */
    public int strokeWidth = ResourceUtils.dpToPx(2.0f);

    public interface StopListener {
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        long totalDuration = this.duration;
        // A duration of 0 or less draws nothing and does not schedule another frame.
        if (totalDuration > 0) {
            if (this.startTime == 0) {
                this.startTime = System.currentTimeMillis();
            }
            long elapsed = System.currentTimeMillis() - this.startTime;
            // Example: with duration 10000 and 2500 ms elapsed, elapsedAngle = 90, so the arc
            // sweeps the remaining 270 degrees.
            int elapsedAngle = (int) (360 * elapsed / totalDuration);
            // The bounds are inset by half the stroke on each side, so the stroke stays inside the
            // view.
            canvas.drawArc(new RectF((float) (this.strokeWidth / 2), (float) (this.strokeWidth / 2), (float) (getWidth() - (this.strokeWidth / 2)), (float) (getHeight() - (this.strokeWidth / 2))), 0.0f, (float) (360 - elapsedAngle), false, this.paint);
            if (elapsed < this.duration) {
                // Schedules the next frame, which keeps the ring animating until the time is up.
                invalidate();
                return;
            }
            this.duration = 0;
            this.startTime = 0;
            if (this.stopListener != null) {
                // StopListener declares no methods, so setting one only decides whether the view
                // hides when the ring ends.
                setVisibility(GONE);
            }
        }
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final StopListener getStopListener() {
        return this.stopListener;
    }

    public final int getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setPaint(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "<set-?>");
        this.paint = paint;
    }

    public final void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    public final void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public CountDownRing(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Rotates the view so the arc's 0-degree start sits at the top rather than at the right.
        setRotation(-90.0f);
        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#99FFFFFF"));
        strokePaint.setStrokeWidth((float) this.strokeWidth);
        this.paint = strokePaint;
    }

    public CountDownRing(Context context) {
        this(context, null, 0);
    }

    public CountDownRing(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
