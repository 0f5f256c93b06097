/*
 * Draws concentric pulse circles from the view's center that grow and change alpha with age, and
 * redraws every frame while running. start records the start time; each onDraw adds a pulse
 * whenever pulseInterval has passed, draws every pulse younger than duration, and drops older
 * ones. The end listener fires once, after duration from start, but pulses keep coming until stop
 * makes startTime negative and the next draw clears them.
 */
package com.quatalio.mars.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.ResourceUtils;

public final class CircleScaleView extends View {

   
    public Paint paint = null;
    public int startRadius = ResourceUtils.dpToPx(36.0F);
    public int duration = 2600;  //扩散时间，以毫秒为单位
    public long startTime;   //动画的开始时间
    public int pulseInterval = 1300; // 新圆扩散的间隔，以毫秒为单位
    public long lastPulseTime;
    /**
     * With alphaFrom and alphaTo both 0, every circle is drawn fully transparent until these are
     * set.
     */
    public float alphaFrom = .0f;
    public float alphaTo = .0f;
    public AnimationEndListener listener;

    public final void setListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    public List<Long> pulseTimes;



    /**
     * This constructor leaves pulseTimes and paint null, so onDraw never enters the drawing loop.
     */
    public CircleScaleView(Context context) {
        super(context, null);
    }

    public CircleScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pulseTimes = new ArrayList<>();
        paint = new Paint();
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (startTime > 0) {
            int width = this.getWidth();  //控件的宽
            int height = this.getHeight();
            int x = width / 2;
            int y = height / 2;
            int maxRadius = width / 2 + 100;

            long current = System.currentTimeMillis();
            // Each frame is checked against the last pulse, so pulses are at least pulseInterval
            // apart, rounded up to the frame timing.
            if (current - lastPulseTime > pulseInterval) {
                lastPulseTime = current;
                if (pulseTimes != null) pulseTimes.add(current);
            }

            // The listener is cleared after it is called, so it fires once per listener even
            // though drawing continues.
            if (current - startTime > duration) {
                if (listener != null) {
                    listener.onAnimationEnd();
                    listener = null;
                }
            }

            Iterator<Long> iterator = null;
            if (pulseTimes != null) iterator = pulseTimes.iterator();
            while (iterator != null && iterator.hasNext()) {
                Long pulseTime = iterator.next();
                // With startRadius 108 px, a width of 400 (maxRadius 300), and a pulse aged 1300
                // of 2600 ms, the radius is 108 + 192 * 1300 / 2600 = 204. With alphaFrom 1 and
                // alphaTo 0, the alpha is 0.5, so the paint alpha is 127.
                long interval = current - pulseTime;
                if (interval > duration) {
                    iterator.remove();
                    continue;
                }

                //根据时间计算当前半径
                int radius = this.startRadius + (int) ((maxRadius - startRadius) * interval / duration);
                float alpha = alphaFrom + (alphaTo - alphaFrom) * interval / duration;
                if (paint != null) paint.setAlpha((int) (alpha * 255));
                canvas.drawCircle(x, y, radius, paint);
            }
            // Requesting a redraw from onDraw keeps the animation running every frame until stop.
            this.invalidate();
        } else {
            // Once stopped, old pulses are discarded, so a later start begins with no circles.
            if (pulseTimes != null) pulseTimes.clear();
        }
    }


    public final void start() {
        this.startTime = System.currentTimeMillis();
        // The minimum value makes current - lastPulseTime exceed pulseInterval, so the first draw
        // adds a pulse at once.
        this.lastPulseTime = Integer.MIN_VALUE;
        postInvalidate();
    }

    public final void stop() {
        // No redraw is requested here; the pulses are cleared on the next onDraw, whenever that
        // happens.
        this.startTime = -1;
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
