/*
 * Keeps one shared Timer that repeatedly starts a MessageFetchTask on a fresh thread, so a slow
 * fetch never holds up the timer thread. start3 builds the task and the timer on demand and
 * schedules the task; stop cancels both, nulls them so the next start3 builds new ones, and clears
 * SupportSdk.isPending.
 */
package app.chat.status;

import java.util.Timer;
import java.util.TimerTask;

import core.SupportSdk;

import app.daltelio.session.MessageFetchTask;

public class PollingTimer extends Timer {
    public static PollingTimer instance;
    public static TimerTask timerTask = null;

    public static PollingTimer getInstance() {
        if (instance == null)
            instance = new PollingTimer();
        return instance;
    }

    /**
     * The nulling matters because a cancelled Timer or TimerTask cannot be scheduled again.
     */
    public void stop() {
        SupportSdk.isPending = false;
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void start3() {
        if (null == timerTask) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    MessageFetchTask messageFetchTask = new MessageFetchTask();
                    Thread thread=new Thread(messageFetchTask);
                    thread.start();

                }
            };

        }
        if (instance == null)
            instance = new PollingTimer();

        // First run at once, then every SupportSdk.interval seconds, e.g. 5 gives 5000 ms.
        instance.schedule(timerTask, 0, SupportSdk.interval * 1000L);
    }

}
