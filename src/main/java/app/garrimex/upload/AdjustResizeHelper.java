/*
 * Shrinks the activity's content view to the visible window height while the soft keyboard covers
 * a large part of the screen, and restores full height otherwise. attachTo must run first: it
 * takes the first child of the content frame and its layout params, then registers a global-layout
 * listener that calls adjustHeight on every layout pass.
 */
package app.garrimex.upload;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Adjust Layout When The SoftKeyboard Is Open.
 */
public class AdjustResizeHelper {

    public View view;
    public int lastHeight;
    public FrameLayout.LayoutParams layoutParams;

    public static AdjustResizeHelper instance;

    /**
     * Builds a fresh helper on every call and stores it in the static field; callers then call
     * attachTo on the returned object.
     */
    public static AdjustResizeHelper getInstance() {
        instance = new AdjustResizeHelper();
        return instance;
    }

    public final int getVisibleHeight() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    public final void adjustHeight() {
        int visibleHeight = getVisibleHeight();
        // requestLayout below triggers another layout pass, and this check stops that pass from
        // setting the height again.
        if (visibleHeight != lastHeight) {
            int rootHeight = view.getRootView().getHeight();
            int heightDifference = rootHeight - visibleHeight;
            // Example: root 2000 and visible 1200 give a difference of 800, above 500, so the
            // height becomes 1200; visible 1900 gives 100, so the height goes back to 2000.
            if (heightDifference > (rootHeight / 4)) {
                layoutParams.height = rootHeight - heightDifference;
            } else {
                layoutParams.height = rootHeight;
            }
            view.requestLayout();
            lastHeight = visibleHeight;
        }
    }

    public void attachTo(final Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(
                android.R.id.content);
        view = content.getChildAt(0);
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustHeight();
                    }
                });
        layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
    }
}
