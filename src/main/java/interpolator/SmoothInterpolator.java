package interpolator;

import android.animation.TimeInterpolator;

/** Smooth-step curve: slow at both ends, used for the press scale of BasicButtonLayout. */
public class SmoothInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return input * input * (3f - 2f * input);
    }
}
