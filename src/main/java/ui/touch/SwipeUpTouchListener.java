/*
 * Fires the ActionListener when a touch moves more than 10 pixels vertically and is then released
 * more than threshold dp above where it started.
 */
package ui.touch;

import android.view.MotionEvent;
import android.view.View;

import interaction.ActionListener;
import app.context.AppContext;
import utils.DensityUtils;

/**
 * 向上滑动手势
 *
 */
public class SwipeUpTouchListener implements View.OnTouchListener {
    public float beginY;
    public float endY;
    public ActionListener listener;
    public boolean isMove;
    /**
     * Measured in dp and compared strictly.
     */
    public int threshold;

    public SwipeUpTouchListener(ActionListener listener, int threshold) {
        this.listener = listener;
        this.threshold = threshold;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beginY = event.getY();
                isMove = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!isMove) {
                    // A release without a move is not consumed.
                    return false;
                }
                // Uses endY from the last move. With beginY 500 and a last move at 300, a pxToDp
                // result of 100 dp beats a threshold of 80 and fires, while a downward drag gives
                // a positive delta and never fires.
                int distance = DensityUtils.pxToDp(AppContext.getContext(), Math.abs(endY - beginY));
                if (endY - beginY < 0 && distance > threshold) {
                    if (listener != null) {
                        listener.onAction();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                endY = event.getY();
                float deltaY = endY - beginY;
                // Raw pixels here, unlike the dp check on release; the case falls through to
                // default.
                if (Math.abs(deltaY) > 10) {
                    isMove = true;
                }
            default:
                break;
        }
        return true;
    }
}
