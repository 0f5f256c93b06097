package event;

/**
 * Posted when the user reports or blocks another user, so the screens showing that user move on.
 * type names where the report was made (for example "VideoCall"), or is null.
 */
public class ReportEvent {

    public final String userId;

    public final String type;

    public ReportEvent(String userId) {
        this(userId, null);
    }

    public ReportEvent(String userId, String type) {
        this.userId = userId;
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }
}
