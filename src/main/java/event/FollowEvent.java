package event;

/**
 * Posted after the user followed or unfollowed an anchor (new class).
 */
public class FollowEvent {
    private final String userId;
    private final boolean follow;

    public FollowEvent(String userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollow() {
        return follow;
    }
}
