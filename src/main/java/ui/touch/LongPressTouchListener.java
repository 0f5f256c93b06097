/*
 * Fires the ActionListener when a touch is held at least 1500 ms and released without moving 10 dp
 * on either axis. Down records the time and position and calls container.ﭴ(). A move past the
 * threshold, or a release that comes too early, calls container.ﭑ() instead of firing.
 */
package ui.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import interaction.ActionListener;
import app.context.AppContext;
import utils.DensityUtils;

/**
 * 长按
 *
 */
public class LongPressTouchListener implements View.OnTouchListener {
    public long beginClickTime;
    public ActionListener listener;
    public InteractViewContainer container;
    public float beginX;
    public float beginY;
    public boolean isMove;

    public LongPressTouchListener(InteractViewContainer container, ActionListener listener) {
        this.container = container;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Measured on the wall clock.
                beginClickTime = System.currentTimeMillis();
                isMove = false;
                beginX = event.getX();
                beginY = event.getY();
                container.ﭴ();
                break;
            case MotionEvent.ACTION_UP:
                if (isMove) {
                    // ﭑ was already called during the move, so the release returns false without
                    // calling it again.
                    return false;
                }
                // Down at t=0 and up at t=1499 calls ﭑ; up at t=1500 fires the action, and ﭑ is
                // not called.
                if (System.currentTimeMillis() - beginClickTime >= 1500) {
                    if (listener != null) {
                        listener.onAction();
                    }
                } else {
                    container.ﭑ();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = event.getX();
                float endY = event.getY();
                float deltaX = endX - beginX;
                float deltaY = endY - beginY;
                // 10 dp is converted to pixels on every move, and each axis is checked alone.
                // Every move that stays past the threshold calls ﭑ again.
                if (Math.abs(deltaX) >= DensityUtils.dpToPx(AppContext.getContext(), 10.0F) || Math.abs(deltaY) >= DensityUtils.dpToPx(AppContext.getContext(), 10.0F)) {
                    isMove = true;
                    container.ﭑ();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
