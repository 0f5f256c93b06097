/*
 * Initialises ServerUrl with the URL resolved from the context and the event tracker's device id.
 * A context that is not an Activity resolves with null.
 */
package app.daltelio.session;

import android.app.Activity;
import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import app.garrimex.upload.ServerUrl;
import core.SupportSdk;

/**
 * Sends the SDK's init request, and on failure tries again on the timer every 5 seconds.
 */
public class SdkInitializer implements Runnable {
    public final Context context;
    public final Timer timer;

    public SdkInitializer(Context context, Timer timer) {
        this.context = context;
        this.timer = timer;
    }

    @Override
    public void run() {
        try {
            SupportSdk sdk = SupportSdk.getInstance();
            String url = ServerUrl.from(context instanceof Activity ? (Activity) context : null).getUrl();
            ServerUrl.init(url, sdk.getEventTracker().getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
            // Each retry is a new one-shot task on the same timer, so the retries repeat until a
            // run succeeds. On a cancelled timer, schedule throws IllegalStateException out of
            // run.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    SdkInitializer.this.run();
                }
            }, 5000L);
        }
    }
}
