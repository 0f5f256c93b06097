/*
 * Callback that receives one rotation step and the pivot point to rotate about.
 */
package app.photoview;

public interface ScaleListener {
    void onRotate(float angle, float pivotX, float pivotY);
}
