package event;

/**
 * Posted when the rewarded ad's readiness changes: the conversation list shows its reward item
 * only while an ad is ready.
 */
public final class CallStateManager {
    private final boolean adReady;

    public CallStateManager(boolean adReady) {
        this.adReady = adReady;
    }

    public boolean isAdReady() {
        return adReady;
    }
}
