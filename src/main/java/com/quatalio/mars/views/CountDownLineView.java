/*
 * Draws a horizontal countdown bar that shrinks evenly toward the centre over duration
 * milliseconds. It draws either a filled rectangle in mPaint or, when mBitmap is set, that bitmap
 * stretched into the shrinking box. start stamps startTime, and onDraw keeps itself running by
 * invalidating while startTime is nonzero. pause sets stopped and records lastPauseTime, and
 * resume adds the paused span to resumeTime so elapsed time leaves it out. When elapsed time
 * reaches duration, onDraw clears startTime, sets stopped and calls the listener; withDuration and
 * withListener return this so setup can be chained before start.
 */
package com.quatalio.mars.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.util.ResourceUtils;

public final class CountDownLineView extends View {
    /**
     * Wall-clock start in milliseconds; zero means not running, which makes onDraw treat elapsed
     * time as zero and stop requesting frames.
     */
    public long startTime;
    /**
     * Total milliseconds spent paused since start, subtracted from elapsed time; start resets it
     * to zero.
     */
    public long resumeTime;
    public long duration = 12000L;
    public int strokeWidth = ResourceUtils.dpToPx(2.0F);
    public Paint mPaint;
    public Bitmap mBitmap;
    /**
     * While true, onDraw draws nothing and requests no further frames.
     */
    public boolean stopped;
    public Rect src = new Rect();
    public Rect dst = new Rect();
    public CountDownLineView.OnFinishListener listener;
    public long lastPauseTime = System.currentTimeMillis();

    public CountDownLineView(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!this.stopped) {
            long currentTime = System.currentTimeMillis();
            // Elapsed active time: a start at 10000, 2000 ms paused in total and a current time of
            // 15000 give 3000.
            long passTime = this.startTime == 0L ? 0 : currentTime - this.startTime - this.resumeTime;
            // Finishing happens inside the draw pass, so onFinish runs during onDraw, and this
            // frame still goes on to draw the bar.
            if (passTime >= this.duration) {
                this.startTime = 0L;
                this.stopped = true;
                CountDownLineView.OnFinishListener finishListener = this.listener;
                if (finishListener != null) {
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }
            }

            // The line shrinks towards its centre as the remaining time runs out.
            int width = (int)((this.duration - passTime) * (long)this.getWidth() / this.duration);
            // With duration 12000, a 300 px wide view and 3000 ms elapsed, width is 9000*300/12000
            // = 225 and left is (300-225)/2 = 37, leaving equal margins on both sides.
            int left = (this.getWidth() - width) / 2;
            // Despite its name this is the y coordinate that centres a strokeWidth-tall bar
            // vertically in the view.
            int x = (this.getHeight() - this.strokeWidth) / 2;
            if (this.mBitmap == null) {
                Paint paint = this.mPaint;
                canvas.drawRect(
                        (float)left, (float)x, (float)(left + width), (float)(x + this.strokeWidth), paint
                );
            } else {
                // The bitmap box spans the view's full height rather than strokeWidth, and the
                // bitmap is scaled from src into it.
                this.dst.left = left;
                this.dst.top = 0;
                this.dst.right = left + width;
                this.dst.bottom = this.getHeight();
                Bitmap bitmap = this.mBitmap;
                canvas.drawBitmap(bitmap, this.src, this.dst, (Paint)null);
            }

            // Self-invalidation drives the animation; before start or after finishing, startTime
            // is zero and the bar stays still.
            if (this.startTime > 0L) {
                this.invalidate();
            }

        }
    }

    public final Paint getMPaint() {
        return this.mPaint;
    }

    public final void setMPaint(Paint paint) {
        this.mPaint = paint;
    }

    public final Bitmap getMBitmap() {
        return this.mBitmap;
    }

    public final void setMBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getLastPauseTime() {
        return this.lastPauseTime;
    }

    public final void setLastPauseTime(long lastPauseTime) {
        this.lastPauseTime = lastPauseTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getResumeTime() {
        return this.resumeTime;
    }

    public final void setResumeTime(long resumeTime) {
        this.resumeTime = resumeTime;
    }

    public final int get_2dp() {
        return this.strokeWidth;
    }

    public final void set_2dp(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public final Rect getSrc() {
        return this.src;
    }

    public final void setSrc(Rect src) {
        this.src = src;
    }

    public final Rect getDst() {
        return this.dst;
    }

    public final void setDst(Rect dst) {
        this.dst = dst;
    }

    public final void setStop(boolean stopped) {
        this.stopped = stopped;
    }

    public final void start() {
        this.startTime = System.currentTimeMillis();
        this.resumeTime = 0L;
        this.invalidate();
    }

    public final void pause() {
        this.stopped = true;
        this.lastPauseTime = System.currentTimeMillis();
    }

    public final void resume() {
        this.stopped = false;
        // Adds now minus lastPauseTime, so a pause from 20000 to 23000 grows resumeTime by 3000
        // and the bar continues from where it stopped.
        this.resumeTime = this.resumeTime + System.currentTimeMillis() - this.lastPauseTime;
        this.invalidate();
    }

    public final void useOrangeColor() {
        Paint paint = this.mPaint;
        if (paint != null) {
            paint.setColor(Color.parseColor("#FFED6116"));
        }

    }

    /**
     * onDraw divides by the current duration, so changing it mid-run rescales the progress at
     * once.
     */
    public final CountDownLineView withDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public final CountDownLineView withListener(CountDownLineView.OnFinishListener listener) {
        this.listener = listener;
        return this;
    }

    public final void stop() {
        this.stopped = true;
    }

    /**
     * Creates mPaint. The one-argument constructor delegates here, so mPaint is set either way.
     */
    public CountDownLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mPaint = new Paint();
        this.mPaint.setColor(Color.parseColor("#4DFFFFFF"));
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
