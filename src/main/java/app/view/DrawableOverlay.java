package app.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * An abstraction for a {@link ViewOverlay} implementing {@link ViewOverlay#add(Drawable)} and
 * {@link ViewOverlay#remove(Drawable)} methods.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface DrawableOverlay {
    void add(@NonNull Drawable drawable);
    void remove(@NonNull Drawable drawable);
}
