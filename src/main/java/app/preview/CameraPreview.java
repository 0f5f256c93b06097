package app.preview;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

/**
 * Base of the camera previews (the part of the CameraView library that app.preview holds): keeps
 * the surface size that the preview dispatches and tells a listener when the surface is ready.
 */
public abstract class CameraPreview {

    /** Told when the preview's surface is ready to show frames. */
    public interface Callback {
        void onSurfaceChanged();
    }

    private Callback mCallback;

    private int mWidth;

    private int mHeight;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public abstract Surface getSurface();

    public abstract View getView();

    public abstract Class getOutputClass();

    public abstract void setDisplayOrientation(int displayOrientation);

    public abstract boolean isReady();

    protected void notifyPreviewReady() {
        if (mCallback != null) {
            mCallback.onSurfaceChanged();
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    public void setBufferSize(int width, int height) {
    }

    public void dispatchSizeChanged(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
