/*
 * Fires the ActionListener when a touch moves more than 10 pixels horizontally and is then
 * released more than 5 dp to the right of where it started.
 */
package ui.touch;

import android.view.MotionEvent;
import android.view.View;

import interaction.ActionListener;
import app.context.AppContext;
import utils.DensityUtils;

/**
 * 向右滑动的手势
 *
 */
public class SwipeRightTouchListener implements View.OnTouchListener {
    public float beginX;
    public float endX;
    public ActionListener listener;
    public boolean isMove;

    public SwipeRightTouchListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beginX = event.getX();
                // Resetting the flag on each down keeps an earlier swipe from counting.
                isMove = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!isMove) {
                    // A release without a move is not consumed.
                    return false;
                }
                // Uses endX from the last move, not the release position. Starting at 100 px with
                // a last move at 120 px, a pxToDp result of 10 dp exceeds 5 and fires.
                int distance = DensityUtils.pxToDp(AppContext.getContext(), Math.abs(endX - beginX));
                if (endX > beginX && distance > 5) {
                    if (listener != null) {
                        listener.onAction();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                endX = event.getX();
                float deltaX = endX - beginX;
                // This threshold is in raw pixels, unlike the dp check on release; the case falls
                // through to default.
                if (Math.abs(deltaX) > 10) {
                    isMove = true;
                }
            default:
                break;
        }
        return true;
    }
}
