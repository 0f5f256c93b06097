package com.quatalio.mars.views.player;

/**
 * Events of a video that a ShowVideoWrapPlayer plays: prepared, completed, or failed with a
 * message.
 */
public interface VideoPlayListener {

    void onPrepared();

    void onCompletion();

    void onError(String errorMsg);
}
