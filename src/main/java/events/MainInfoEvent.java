package events;

import com.quatalio.mars.data.model.user.MainInfoResponse;

/**
 * Posted by UserCenter after new main info was stored.
 */
public class MainInfoEvent {

    public final MainInfoResponse mainInfo;

    public MainInfoEvent(MainInfoResponse mainInfo) {
        this.mainInfo = mainInfo;
    }

    public MainInfoResponse getMainInfo() {
        return mainInfo;
    }
}
