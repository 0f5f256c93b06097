package events;

/**
 * Holds the unread count of customer-service messages reported by the support chat; cleared on
 * logout.
 */
public final class UnreadMessageManager {

    private static final UnreadMessageManager INSTANCE = new UnreadMessageManager();

    private volatile int csUnreadCount;

    private UnreadMessageManager() {
    }

    public static UnreadMessageManager getInstance() {
        return INSTANCE;
    }

    public void setCsUnreadCount(int count) {
        csUnreadCount = Math.max(0, count);
    }

    public int getCsUnreadCount() {
        return csUnreadCount;
    }

    public void clear() {
        csUnreadCount = 0;
    }
}
