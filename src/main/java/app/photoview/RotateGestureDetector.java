/*
 * Turns two-finger touch input into rotation steps. Each event recomputes the slope of the line
 * between pointers 0 and 1 and turns it into an angle. The change from the previous event is
 * reported to the listener, along with the midpoint of the two fingers.
 */
package app.photoview;

import android.view.MotionEvent;

public class RotateGestureDetector {
    public ScaleListener listener;

    public RotateGestureDetector(ScaleListener listener) {
        this.listener = listener;
    }

    public float secondY;
    public float secondX;
    public float firstX;
    public float firstY;
    public float slope;
    public float previousSlope;


    public final float calculateSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);

        secondX = event.getX(1);
        secondY = event.getY(1);
        return (secondY - firstY) / (secondX - firstX);
    }

    public void onTouchEvent(MotionEvent event) {
        int maskedAction = event.getActionMasked();
        switch (maskedAction) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                //記錄初始值
                if (event.getPointerCount() == 2) {
                    previousSlope = calculateSlope(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //單指表示移動操作，忽略
                if (event.getPointerCount() <= 1)
                    break;

                slope = calculateSlope(event);
                //斜率轉角度
                double angleA = Math.toDegrees(Math.atan(slope));
                double angleB = Math.toDegrees(Math.atan(previousSlope));
                double rotateAngle = angleA - angleB;

                // atan keeps each angle between -90 and 90, so when the line crosses vertical the
                // angle jumps by nearly 180 and this limit drops that step. For example, slopes 0
                // and then 1 give angles of 0 and 45 degrees, which is a rotation of 45.
                if (Math.abs(rotateAngle) <= 120) {
                    this.listener.onRotate((float) rotateAngle, (secondX + firstX) / 2, (secondY + firstY) / 2);
                }
                previousSlope = slope;
                break;
        }
    }

}
