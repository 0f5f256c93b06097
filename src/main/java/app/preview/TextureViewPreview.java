/*
 * Camera preview backed by a TextureView. It inflates the view into the parent, reports surface
 * size changes to the CameraPreview base, and rotates the shown image to match the display
 * orientation. When the surface appears or changes size, the listener reports the size, redoes the
 * transform and signals the preview is ready; when it is destroyed, it reports 0x0. Callers take
 * the SurfaceTexture, or a Surface wrapping it, once isReady() is true.
 */
package app.preview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.cameraview.R;

@TargetApi(14)
public class TextureViewPreview extends CameraPreview {

    public final TextureView mTextureView;

    public int mDisplayOrientation;

    public TextureViewPreview(Context context, ViewGroup parent) {
        // With a parent, View.inflate attaches the layout and returns the parent, so the lookup
        // below searches inside the parent.
        final View view = View.inflate(context, R.layout.texture_view, parent);
        mTextureView = view.findViewById(R.id.texture_view);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                dispatchSizeChanged(width, height);
                // The transform depends on the view size, so it is recomputed after every size
                // report.
                configureTransform();
                notifyPreviewReady();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                dispatchSizeChanged(width, height);
                configureTransform();
                notifyPreviewReady();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                dispatchSizeChanged(0, 0);
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }

        });
    }

    @Override
    public Class getOutputClass() {
        return SurfaceTexture.class;
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        mDisplayOrientation = displayOrientation;
        configureTransform();
    }

    public void configureTransform() {
        Matrix matrix = new Matrix();
        // Only 90 and 270 need the corner mapping, 180 is a plain rotation, and 0 keeps the
        // identity matrix. At 90 with a 1080x1920 view, top-left (0,0) maps to (0,1920) and
        // top-right (1080,0) maps to (0,0).
        if (mDisplayOrientation % 180 == 90) {
            final int width = getWidth();
            final int height = getHeight();
            // Map the view's corners onto their rotated positions for 90 or 270 degrees.
            matrix.setPolyToPoly(new float[]{
                            0.f, 0.f, // top-left
                            width, 0.f, // top-right
                            0.f, height, // bottom-left
                            width, height // bottom-right
                    }, 0,
                    mDisplayOrientation == 90 ?
                            new float[]{
                                    0.f, height, // top-left
                                    0.f, 0.f, // top-right
                                    width, height, // bottom-left
                                    width, 0.f // bottom-right
                            } : // mDisplayOrientation == 270
                            new float[]{
                                    width, 0.f, // top-left
                                    width, height, // top-right
                                    0.f, 0.f, // bottom-left
                                    0.f, height // bottom-right
                            }, 0,
                    4);
        } else if (mDisplayOrientation == 180) {
            // Integer division gives the pivot; for example, a 1080x1920 view turns about (540,
            // 960).
            matrix.postRotate(180, getWidth() / 2, getHeight() / 2);
        }
        mTextureView.setTransform(matrix);
    }

    @Override
    @TargetApi(15)
    public void setBufferSize(int width, int height) {
        // getSurfaceTexture is null before the surface is available, so this call depends on
        // isReady() being true.
        mTextureView.getSurfaceTexture().setDefaultBufferSize(width, height);
    }

    @Override
    public boolean isReady() {
        return mTextureView.getSurfaceTexture() != null;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return mTextureView.getSurfaceTexture();
    }

    @Override
    public Surface getSurface() {
        // Each call makes a new Surface that wraps the same texture.
        return new Surface(mTextureView.getSurfaceTexture());
    }

    @Override
    public View getView() {
        return mTextureView;
    }

}
