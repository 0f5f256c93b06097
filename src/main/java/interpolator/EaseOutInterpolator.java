package interpolator;

import android.animation.TimeInterpolator;

/** Elastic ease-out: overshoots and settles at 1; factor is the period of the swing. */
public class EaseOutInterpolator implements TimeInterpolator {
    private final float factor;

    public EaseOutInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
