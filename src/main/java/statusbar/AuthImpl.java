/*
 * Gives an activity's status bar a solid, fully opaque colour, darkened by the alpha factor. The
 * window flags are changed first so the window draws the bar itself.
 */
package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar colouring for the app's activities.
 */
public final class AuthImpl {

    private AuthImpl() {
    }

    /**
     * Paints the status bar in the colour, darkened by alpha (0 keeps the colour, 255 is black).
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar ignores setStatusBarColor. That flag is cleared and system bar
        // background drawing is switched on before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // keep scales each channel. For example, alpha 51 gives keep 0.8, so red 200 becomes 160.
        // Alpha above 255 is capped, which gives black.
        float keep = 1f - Math.min(alpha, 255) / 255f;
        return Color.argb(255,
                Math.round(Color.red(color) * keep),
                Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }
}
