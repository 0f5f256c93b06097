package app.daltelio.session;

import java.util.HashMap;
import java.util.Map;

import app.chat.status.PollingTimer;
import app.garrimex.upload.StatsReporter;
import core.SupportSdk;

/**
 * One poll: sends the pending payload (SupportSdk.triggerPending) to the help centre, then frees
 * the slot for the next one and stops the timer.
 */
public class MessageFetchTask implements Runnable {
    @Override
    public void run() {
        if (!SupportSdk.isPending) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "pending");
        params.put("data", SupportSdk.pendingData);
        StatsReporter.sendStats(params);
        SupportSdk.pendingData = "";
        SupportSdk.isPending = false;
        PollingTimer.getInstance().stop();
    }
}
