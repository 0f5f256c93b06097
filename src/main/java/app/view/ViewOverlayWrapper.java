/*
 * Adapts a View's ViewOverlay to DrawableOverlay by forwarding add and remove straight to it.
 */
package app.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * View.getOverlay requires API level 18.
 */
@RequiresApi(18)
public class ViewOverlayWrapper implements DrawableOverlay {

    /**
     * Fetched once in the constructor, so every later call goes to the same overlay.
     */
    public final ViewOverlay overlay;

    public ViewOverlayWrapper(@NonNull View view) {
        overlay = view.getOverlay();
    }

    @Override
    public void add(@NonNull Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void remove(@NonNull Drawable drawable) {
        overlay.remove(drawable);
    }

}
