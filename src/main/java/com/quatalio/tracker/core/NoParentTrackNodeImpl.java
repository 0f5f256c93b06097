package com.quatalio.tracker.core;

import java.util.Map;

/**
 * The root node of a page's tree: it holds the params taken over from the referrer, and has no
 * parent.
 */
public class NoParentTrackNodeImpl implements ITrackNode {

    private final TrackParams trackParams;

    /**
     * Null params fill in nothing.
     */
    public NoParentTrackNodeImpl(TrackParams trackParams) {
        this.trackParams = trackParams;
    }

    @Override
    public void fillTrackParams(TrackParams params) {
        if (trackParams != null) {
            // The page's own values, filled in before, win over the referrer's.
            for (Map.Entry<String, String> entry : trackParams) {
                params.putIfNull(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public ITrackNode parentTrackNode() {
        return null;
    }
}
