/*
 * Draws a loading animation as a drawable. A subclass draws each frame with the shared paint and
 * supplies a list of animators; start creates that list lazily and starts it, stop ends it, and
 * isRunning checks it. Alpha and colour filter go to the paint, so they affect every frame drawn
 * with it.
 */
package app.ui.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A loading indicator drawn as a drawable: the subclass draws one frame with the given paint and
 * makes the animators that move it; start() runs them, stop() ends them.
 */
public abstract class IndicatorView extends Drawable implements Animatable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the first start. After that the same list is reused by every later start and
     * stop.
     */
    public ArrayList<ValueAnimator> animators;

    public IndicatorView() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Draws one frame within the bounds. */
    public abstract void onDraw(Canvas canvas, Paint paint);

    /** The animators that drive the frames; made once, on the first start. */
    public abstract ArrayList<ValueAnimator> createAnimators();

    /**
     * Subclasses hook an update listener onto each animator, typically so it changes frame state
     * and calls invalidate.
     */
    public void attachListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    public void invalidate() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        onDraw(canvas, paint);
    }

    /**
     * The animators are made only once, even when the drawable is already running. If any animator
     * has started, the call returns without restarting anything. Otherwise all animators start and
     * invalidateSelf asks for the first frame.
     */
    @Override
    public void start() {
        if (animators == null) {
            animators = createAnimators();
        }
        if (isRunning()) {
            return;
        }
        for (ValueAnimator animator : animators) {
            animator.start();
        }
        invalidateSelf();
    }

    /**
     * Does nothing before the first start. end() moves each animator to its final value, and the
     * list is kept so the next start reuses it.
     */
    @Override
    public void stop() {
        if (animators == null) {
            return;
        }
        for (ValueAnimator animator : animators) {
            animator.end();
        }
    }

    /**
     * Counts as running when at least one animator has started, including one that is still in its
     * start delay.
     */
    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            if (animator.isStarted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Reported as translucent because the paint's alpha can be changed through setAlpha.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
