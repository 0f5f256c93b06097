package app.util3;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public class ExpandedTouchDelegate extends TouchDelegate {

	public int touchSlop;
	public boolean touchStarted;
	public Rect originalBounds;
	public Rect expandedBounds;
	public View delegateView;


	/**
	 * Touches starting inside the given bounds are forwarded to the view;
	 * once started, the touch counts as a hit while it stays within the
	 * bounds grown by the touch slop.
	 *
	 * @param bounds touchable area in the parent's coordinate system
	 * @param view   the view that receives the forwarded events
	 */
	public ExpandedTouchDelegate(Rect bounds, View view) {

		super(bounds, view);

		originalBounds = bounds;
		touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
		expandedBounds = new Rect(bounds);
		// Negative inset grows every side by the slop: with slop 8, a 100x40 rect becomes 116x56.
		expandedBounds.inset(-touchSlop, -touchSlop);
		delegateView = view;
	}


	/**
	 * @see TouchDelegate#onTouchEvent(MotionEvent)
	 */
	@SuppressWarnings("IntegerDivisionInFloatingPointContext")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isMotionEventSentToDelegate = false;
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		boolean hit = true;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isMotionEventSentToDelegate = originalBounds.contains(x, y)) {
					touchStarted = true;
				} else {
					touchStarted = isMotionEventSentToDelegate = false;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				//noinspection ConstantConditions
				isMotionEventSentToDelegate = touchStarted;
				touchStarted = false;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
				isMotionEventSentToDelegate = touchStarted;
				if (isMotionEventSentToDelegate) {
					hit = expandedBounds.contains(x, y);
				}
				break;
		}
		if (isMotionEventSentToDelegate) {
			final View delegate = delegateView;
			if (hit) {
				// A hit is delivered at the view's centre so it lands inside the view whatever its
				// size.
				event.setLocation(delegate.getWidth() / 2, delegate.getHeight() / 2);
			} else {
				final int slop = touchSlop;
				// A miss is moved to a point outside the view, so the view treats the pointer as
				// having left it.
				event.setLocation(-(slop * 2), -(slop * 2));
			}
			// An invisible delegate never receives the event and the touch is not consumed.
			return (delegate.getVisibility() == View.VISIBLE) ? delegate.dispatchTouchEvent(event) : false;
		}
		return false;
	}
}
