package tracker.ext;

import android.view.View;

import com.quatalio.tracker.core.TrackModel;

import property.ValueProperty;

public interface TrackViewProvider<R> extends ValueProperty<R, TrackModel> {
    /**
     * Resolves the view that belongs to the property owner.
     */
    View getView(R thisRef);
}
