/*
 * Infers the soft keyboard height from a root view's global layouts and reports changes to an
 * optional listener. The constructor registers for layouts only when the root is not null. Each
 * layout pass measures how much of the view lies below the visible frame, and the listener is
 * called only when that value differs from the last one.
 */
package app.ui.click;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {
    public OnKeyboardHeightChangeListener listener;
    public View rootView = null;
    /**
     * Starts at 0, so a first layout with nothing covered reports nothing.
     */
    public int keyboardHeight;

    public interface OnKeyboardHeightChangeListener{
        void onKeyboardHeightChanged(boolean show, int keyboardHeight);
    }

    public KeyboardHeightProvider(View rootView) {
        if(rootView != null){
            this.rootView = rootView;
            if (rootView != null) {
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        if (rootView != null) {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            // Part of the view hidden below the visible frame is taken as the keyboard height
            int reHeight = rootView.getHeight() - rect.bottom;
            if(reHeight != keyboardHeight){
                keyboardHeight = reHeight;
                 if (listener != null) {
                    // Any positive height counts as shown. For example, a view height of 2000 and
                    // a frame bottom of 1200 report (true, 800); a later 0 reports (false, 0).
                    listener.onKeyboardHeightChanged(reHeight > 0, reHeight);
                }
            }
        }
    }
}
