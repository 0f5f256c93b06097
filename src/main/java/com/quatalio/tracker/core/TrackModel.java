package com.quatalio.tracker.core;

import java.util.Map;

/**
 * The track model of a fragment's view: the values set here go with every event from the view
 * and its children.
 */
public class TrackModel implements ITrackModel {

    private final TrackParams trackParams = new TrackParams();

    /**
     * The model's own params, the same object each time, so later sets show in it.
     */
    public TrackParams getTrackParams() {
        return trackParams;
    }

    public void set(String key, Object value) {
        trackParams.set(key, value);
    }

    /**
     * The walk starts at the view of the event, so a value already filled in by a nearer node wins.
     */
    @Override
    public void fillTrackParams(TrackParams params) {
        for (Map.Entry<String, String> entry : trackParams) {
            params.putIfNull(entry.getKey(), entry.getValue());
        }
    }
}
