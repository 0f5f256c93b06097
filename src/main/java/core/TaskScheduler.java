/*
 * Starts the SDK's background work on new threads from one shared instance. startMqttClient starts
 * the chat client. startPolling and startTimerPolling run only once that client reports it is
 * logged in; each cancels the previous Timer and replaces it before starting its task. runTask
 * starts a callback task with no such check.
 */
package core;

import android.content.Context;

import java.util.Timer;

import chat.base.TaskCallback;
import app.daltelio.chat2.ChatMqttClient;
import app.daltelio.session.DomainChecker;
import app.daltelio.session.SdkInitializer;
import app.daltelio.session.TaskRunnable;

public final class TaskScheduler {
    public Timer timer;
    public TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return TaskSchedulerHolder.get();
    }

    public static class TaskSchedulerHolder {
        public static final TaskScheduler instance = new TaskScheduler();

        public static TaskScheduler get() {
            return instance;
        }
    }

    public void startMqttClient() {
        ChatMqttClient.getInstance().startMqtt();
    }

    public void startPolling(Context context) {
        if (ChatMqttClient.getInstance().isLoggedIn()) {
            if (timer != null) {
                timer.cancel();
            }
            // The new Timer is only stored here, since DomainChecker is not given it; the next
            // polling call cancels it.
            timer = new Timer();
            DomainChecker task  = new DomainChecker(context);
            (new Thread(task, "\u7a97\u53e3\u4e00")).start();

        } else {
            // When the client is not logged in, nothing is started and any earlier timer keeps
            // running.
            System.out.println("Elva init not finished !!!----");
        }
    }

    public void runTask(TaskCallback taskCallback) {
        // Each call starts a new thread, even if an earlier task is still running.
        TaskRunnable taskRunnable = new TaskRunnable(taskCallback);
        (new Thread(taskRunnable, "\u7a97\u53e3\u4e00")).start();

    }

    public void startTimerPolling(Context context) {
        if (ChatMqttClient.getInstance().isLoggedIn()) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();

            // SdkInitializer receives the new timer, so the next polling call's cancel affects the
            // task started here.
            SdkInitializer task = new SdkInitializer(context, timer);
            (new Thread(task, "\u7a97\u53e3\u4e00")).start();

        } else {
            System.out.println("Elva init not finished !!!----");
        }
    }
}
