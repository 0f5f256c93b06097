/*
 * Reports a tap to the ActionListener when a touch is released less than TOUCH_SLOP pixels from
 * where it went down, and suppresses it if any move went that far. It consumes the gesture by
 * returning true, except for a release after a recorded move.
 */
package ui.touch;

import android.view.MotionEvent;
import android.view.View;

import interaction.ActionListener;

/**
 * 点击事件
 *
 */
public class ClickTouchListener implements View.OnTouchListener {
    public ActionListener listener;
    /**
     * Static and mutable, so one value is shared by every instance and compared in raw event
     * pixels.
     */
    public static int TOUCH_SLOP = 10;// movement at or beyond this distance cancels the click
    public float beginX;
    public float beginY;
    /**
     * Set by a far move, cleared on release or cancel.
     */
    public boolean isMove;

    public ClickTouchListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beginX = event.getX();
                beginY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (isMove) {
                    isMove = false;
                    // Returning false leaves this release unconsumed.
                    return false;
                }
                float endX = event.getX();
                float endY = event.getY();
                float deltaX = endX - beginX;
                float deltaY = endY - beginY;
                // Down at (100,100) and up at (109,95) gives deltas 9 and -5, both under 10, so
                // the action fires. Up at (110,100) reaches 10 and does not fire.
                if (Math.abs(deltaX) >= TOUCH_SLOP || Math.abs(deltaY) >= TOUCH_SLOP) {
                    isMove = false;
                } else if (listener != null) {
                    listener.onAction();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                endX = event.getX();
                endY = event.getY();
                deltaX = endX - beginX;
                deltaY = endY - beginY;
                if (Math.abs(deltaX) >= TOUCH_SLOP || Math.abs(deltaY) >= TOUCH_SLOP) {
                    isMove = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Clearing the flag lets the next gesture start fresh; the case falls through to
                // default.
                isMove = false;
            default:
                break;
        }
        return true;
    }
}
