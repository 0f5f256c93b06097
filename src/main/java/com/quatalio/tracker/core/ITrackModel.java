package com.quatalio.tracker.core;

/**
 * The params that a view carries in its track-model tag; the walk up the view tree asks each one
 * to fill them in.
 */
public interface ITrackModel {

    void fillTrackParams(TrackParams trackParams);
}
