/*
 * Stand-in for AdMost's AdMostView (the AdMost ad SDK can't be had here): a banner or native ad
 * view that never fills, so it shows nothing. Only the members the app calls.
 */
package admost.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdMostView extends FrameLayout {
    public AdMostView(Context context) {
        super(context);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        removeAllViews();
    }
}
