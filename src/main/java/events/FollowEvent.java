package events;

/**
 * Posted when the user follows or unfollows an anchor (detail page, call screen).
 */
public class FollowEvent {

    public final String userId;

    public final boolean followed;

    public FollowEvent(String userId, boolean followed) {
        this.userId = userId;
        this.followed = followed;
    }
}
