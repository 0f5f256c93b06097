/*
 * Null-tolerant helpers that route tracking events and parameter lookups to ViewTrackKt from a
 * page node, a view, a fragment or an activity. A fragment resolves to its root view, and an
 * activity resolves to the single child of its content frame. When no target is found, the event
 * helpers return null and track nothing. The mask forms settle the params before delegating, and
 * attachTrackNode supplies the fragment property that binds tracking to the view lifecycle.
 */
package tracker.ext;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quatalio.tracker.core.IPageTrackNode;
import com.quatalio.tracker.core.TrackParams;

import app.tracker.ViewTrackKt;

public final class TrackExtensionsKt {

    // Default-argument variant: bit 2 of the mask drops the params.
    public static TrackParams trackNodeEvent$default(IPageTrackNode $this$trackNodeEvent, String eventName, TrackParams params, int mask, Object marker) {
        // For example, mask 2 calls trackNodeEvent(node, name, null), while mask 0 passes the
        // params through.
        return trackNodeEvent($this$trackNodeEvent, eventName, (mask & 2) != 0 ? null : params);
    }

    // Default-argument variant: bit 2 of the mask drops the params.
    public static TrackParams trackFragmentEvent$default(Fragment fragment, String eventName, TrackParams params, int mask, Object marker) {
        return trackFragmentEvent(fragment, eventName, (mask & 2) != 0 ? null : params);
    }

    // Default-argument variant: bit 2 of the mask drops the params.
    public static TrackParams trackActivityEvent$default(Activity activity, String eventName, TrackParams params, int mask, Object marker) {
        return trackActivityEvent(activity, eventName, (mask & 2) != 0 ? null : params);
    }

    /**
     * Creates a track node property for a Fragment.
     */
    public static final <F extends Fragment> TrackViewProvider<F> attachTrackNode(F $this$attachTrackNode) {
        // Each call returns a new property; the fragment receiver is not used.
        return new FragmentTrackNodeProperty<>();
    }

    public static final TrackParams getViewTrackParams(View $this$viewTrackParams) {
        return ViewTrackKt.collectTrackParams$default($this$viewTrackParams, null, 2, null);
    }

    public static final TrackParams trackNodeEvent(IPageTrackNode $this$trackNodeEvent, String eventName, TrackParams params) {
        // A null node gives null and no event; otherwise the result of trackEvent is returned.
        return $this$trackNodeEvent != null ? ViewTrackKt.trackEvent($this$trackNodeEvent, eventName, params) : null;
    }

    public static final TrackParams trackViewEvent(View $this$trackViewEvent, String eventName, TrackParams params) {
        return $this$trackViewEvent != null ? ViewTrackKt.trackEvent($this$trackViewEvent, eventName, params) : null;
    }

    public static final TrackParams getNodeTrackParams(IPageTrackNode $this$nodeTrackParams) {
        return ViewTrackKt.collectTrackParams$default($this$nodeTrackParams, null, 2, null);
    }

    public static final TrackParams trackFragmentEvent(Fragment fragment, String eventName, TrackParams params) {
        if (fragment != null) {
            // getView is null before the view is created and after it is destroyed, so such a
            // fragment tracks nothing and gets null.
            View fragView = fragment.getView();
            if (fragView != null) {
                return ViewTrackKt.trackEvent(fragView, eventName, params);
            }
        }
        return null;
    }

    // Returns the single child of the activity's content frame, or null.
    public static final View getContentView(Activity activity) {
        ViewGroup rootView = null;
        if (activity != null) {
            // This frame holds the views set through setContentView; the cast expects it to be a
            // ViewGroup.
            rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        View contentV = null;
        if (rootView != null) {
            // Zero children and more than one both give null. For example, a content frame holding
            // two views tracks nothing for the activity.
            switch (rootView.getChildCount()) {
                case 1:
                    contentV = rootView.getChildAt(0);
                    break;
                default:
                    break;
            }
        }
        return contentV;
    }

    public static final TrackParams trackActivityEvent(Activity $this$trackActivityEvent, String eventName, TrackParams params) {
        // A null activity or a content frame without exactly one child returns null without
        // tracking.
        View contentView = getContentView($this$trackActivityEvent);
        return contentView != null ? ViewTrackKt.trackEvent(contentView, eventName, params) : null;
    }
}
