package app.ui.geometry;

public final class GeometryUtils {

    /**
     * Calculates the distance between two cartesian coordinates.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Find the maximum distance from an origin cartesian coordinate to the
     * four corners of a view.
     */
    public static float maxCornerDistance(float x, float y, float left, float top, float right, float bottom) {
        return maxOfFour(distance(x, y, left, top),
                distance(x, y, right, top),
                distance(x, y, right, bottom),
                distance(x, y, left, bottom));
    }

    /**
     * @return The max of the 4 given values
     */
    public static float maxOfFour(float a, float b, float c, float d) {
        float max = a;

        // a is kept only when it is strictly greater than the other three. Ties and NaN fall
        // through to the b/c/d comparison.
        if (!(a > b) || !(a > c) || !(a > d)) {
            if (b > c && b > d) {
                max = b;
            } else if (c > d) {
                max = c;
            } else {
                max = d;
            }
        }

        return max;
    }

    /**
     * Check whether the value plus the tolerance reaches the target.
     */
    public static boolean isWithinRange(float value, float target, float tolerance) {
        // One-sided check: any value at or above the target counts. For example, value 10, target
        // 5 and tolerance 0 give true.
        return (value + tolerance >= target);
    }

    public static float lerp(float a, float b, float delta) {
        // delta is not clamped. For example, a 0, b 10 and delta 0.25 give 2.5.
        return a * (1 - delta) + b * delta;
    }
}
