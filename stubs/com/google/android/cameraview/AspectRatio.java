package com.google.android.cameraview;

/**
 * Stand-in for the CameraView sample library's AspectRatio (no registry serves it): a width to
 * height ratio.
 */
public final class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }
}
