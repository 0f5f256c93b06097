package event;

/**
 * Posted after a user was reported or blocked (new class): the lists drop that user. type is where
 * the report came from (e.g. "VideoCall").
 */
public class ReportEvent {
    private final String userId;
    private final String type;

    public ReportEvent(String userId, String type) {
        this.userId = userId;
        this.type = type;
    }

    public ReportEvent(String userId) {
        this(userId, null);
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }
}
