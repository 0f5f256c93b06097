/*
 * Draws three filled dots in a row and pulses each one by shrinking and regrowing it. The scales
 * array is the only state shared between the two methods. Each animator built by createAnimators
 * writes one entry of scales and then calls invalidate, and onDraw reads all three entries to
 * scale each dot about its own centre. The start delays are staggered (120, 240 and 360 ms), so
 * the dots pulse one after another.
 */
package app.ui.dots;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import app.ui.indicator.IndicatorView;

public class BouncingDots extends IndicatorView {
    public float[] scales = {1f, 1f, 1f};

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        // The radius leaves 8 px of the shorter side for the two 4 px gaps and splits the rest
        // into six radii. For a 100×60 view: (60 − 8) / 6 ≈ 8.67, and the spacing is 2 × 8.67 + 4
        // ≈ 21.3.
        float dotRadius = (Math.min(getWidth(), getHeight()) - 8f) / 6f;
        float centerX = getWidth() / 2;
        float dotSpacing = dotRadius * 2 + 4;
        // The first dot's centre sits one spacing left of the view centre, so the middle dot (i =
        // 1) lands exactly on centerX.
        float startX = centerX - dotSpacing;
        float centerY = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            // Saving before the transform and restoring after the draw keeps each dot's translate
            // and scale from adding up across iterations.
            canvas.save();
            canvas.translate(startX + i * dotSpacing, centerY);
            // The origin has already been moved to the dot's centre, so scaling shrinks the dot in
            // place rather than toward the canvas corner.
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, dotRadius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = {120, 240, 360};

        for (int i = 0; i < 3; i++) {
            final int index = i;
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            attachListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // index is a final copy of i, so each listener writes only its own dot's
                    // entry.
                    scales[index] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
