/*
 * Ties a Fragment's tracking to its view: the view lifecycle serves as the lifecycle owner, and
 * the root view serves as the view. Both calls need the fragment's view to exist.
 */
package tracker.ext;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.quatalio.tracker.util.LifecycleTrackNodeProperty;

public final class FragmentTrackNodeProperty<F extends Fragment> extends LifecycleTrackNodeProperty<F> {
@Override
public LifecycleOwner getLifecycleOwner(F thisRef) {
        // getViewLifecycleOwner throws IllegalStateException when there is no view; it is rethrown
        // here with a plainer message.
        try {
        LifecycleOwner ref = thisRef.getViewLifecycleOwner();
        return ref;
        } catch (IllegalStateException exception) {
        String msg = "Fragment doesn't have view associated with it or the view has been destroyed";
        throw new IllegalStateException(msg.toString());
        }
        }
@Override
public View getView(F thisRef) {
        // requireView throws IllegalStateException when the fragment has no view.
        View view = thisRef.requireView();
        return view;
        }
}
