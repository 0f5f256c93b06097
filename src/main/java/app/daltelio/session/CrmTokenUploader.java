/*
 * Reports the push token to StatsReporter as a "pushToken" event, then stores the uid, token and
 * platform in PushHelper.
 */
package app.daltelio.session;

import java.util.HashMap;
import java.util.Map;

import app.garrimex.upload.PushHelper;
import app.garrimex.upload.StatsReporter;

/**
 * Registers the device's push token with the help centre for a user, and remembers what was sent.
 */
public class CrmTokenUploader implements Runnable {
    public final String uid;
    public final String token;
    public final int platform;

    public CrmTokenUploader(String uid, String token, int platform) {
        this.uid = uid;
        this.token = token;
        this.platform = platform;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "pushToken");
        params.put("uid", uid);
        params.put("token", token);
        params.put("pushPlatform", String.valueOf(platform));
        StatsReporter.sendStats(params);
        // These values are saved whatever the send's outcome, because run does not check it.
        PushHelper.setCrmUid(uid);
        PushHelper.setCrmToken(token);
        PushHelper.setCrmPlatform(platform);
    }
}
