package com.quatalio.tracker.core;

import java.util.Map;

/**
 * A page (activity or dialog): it fills in its own params, and its referrer node carries the
 * params taken over from the page that opened it.
 */
public interface IPageTrackNode {

    void fillTrackParams(TrackParams trackParams);

    /**
     * Keys of the referrer's params to take over, each mapped to the key it gets on this page;
     * null takes none.
     */
    Map<String, String> referrerKeyMap();

    ITrackNode referrerTrackNode();
}
