package liveplay;

/**
 * Told when a wrapped video player is prepared, completes or fails (new interface).
 */
public interface LivePlayProListener {
    void onPrepared();

    void onCompletion();

    void onError(String msg);
}
