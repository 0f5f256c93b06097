/*
 * Draws a stroked ring that empties as a countdown runs. start sets duration, listener and
 * startTime and posts a redraw, and draw keeps invalidating until elapsed time reaches duration.
 * It then zeroes duration and startTime, which marks the ring idle so later draws skip the arc,
 * and calls the stop listener.
 */
package com.quatalio.mars.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.ResourceUtils;

public final class CountDownRing extends View {
    public Paint paint;
    public int strokeWidth;
    public long startTime;
    public long duration;
    public CountDownRing.OnStopListener listener;

    public final Paint getPaint() {
        return this.paint;
    }

    public final void setPaint(Paint paint) {
        this.paint = paint;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // duration doubles as the running flag; at zero or below only the normal view content is
        // drawn.
        if (this.duration > 0L) {
            int width = this.getWidth();
            int height = this.getHeight();
            long passTime = System.currentTimeMillis() - this.startTime;
            // Degrees used up so far: with duration 5000 and 1250 ms elapsed, angle is 90 and the
            // arc sweeps the remaining 270.
            int angle = (int)(360 * passTime / this.duration);
            // Inset by half the stroke width so the stroke's outer edge stays inside the view
            // bounds.
            RectF rect = new RectF(
                    (float)(this.strokeWidth / 2), (float)(this.strokeWidth / 2), (float)(width - this.strokeWidth / 2), (float)(height - this.strokeWidth / 2)
            );
            canvas.drawArc(rect, 0.0F, (float)(360 - angle), false, this.paint);
            if (passTime < this.duration) {
                this.invalidate();
            } else {
                this.duration = 0L;
                this.startTime = 0L;
                CountDownRing.OnStopListener stopListener = this.listener;
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        }

    }

    public final void start(long duration, CountDownRing.OnStopListener listener) {
        this.duration = duration;
        this.listener = listener;
        this.startTime = System.currentTimeMillis();
        // postInvalidate rather than invalidate, so start may be called off the UI thread.
        this.postInvalidate();
    }

    public CountDownRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.strokeWidth = ResourceUtils.dpToPx(2.0F);
        // Rotated so the arc starts at the top of the ring.
        this.setRotation(-90.0F);
        this.paint = new Paint();
        Paint ringPaint = this.paint;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#99FFFFFF"));
        ringPaint.setStrokeWidth((float)this.strokeWidth);
    }

    public CountDownRing(Context context) {
        this(context, (AttributeSet)null, 0);
    }

    public CountDownRing(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public interface OnStopListener {
        void onStop();
    }
}
