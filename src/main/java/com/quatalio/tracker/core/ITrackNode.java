package com.quatalio.tracker.core;

/**
 * A node of the tracking tree that is not a view: it fills in its params, then the walk goes on
 * to its parent node (none gives null).
 */
public interface ITrackNode {

    void fillTrackParams(TrackParams trackParams);

    ITrackNode parentTrackNode();
}
