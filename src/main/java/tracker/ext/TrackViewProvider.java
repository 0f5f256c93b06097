/*
 * Read-only TrackModel property that also supplies the owner's view.
 */
package tracker.ext;

import android.view.View;

import com.quatalio.tracker.core.TrackModel;

import kotlin.properties.ReadOnlyProperty;

public interface TrackViewProvider<R> extends ReadOnlyProperty<R, TrackModel> {
    View getView(R thisRef);
}
