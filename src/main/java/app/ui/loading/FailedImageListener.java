/*
 * Takes a resource id to set as the failed image.
 */
package app.ui.loading;

public interface FailedImageListener {
    void setFailedImage(int resId);
}
