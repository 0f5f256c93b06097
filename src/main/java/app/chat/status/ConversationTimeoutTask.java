/*
 * Timer task tied to one message id: when it fires it cancels its own timer and itself, then hands
 * a non-empty id to MessageStatusUpdater.markSent, which scheduleTimeout arms and markFailed
 * cancels through cancelTimer.
 */
package app.chat.status;

import java.util.Timer;
import java.util.TimerTask;

import app.garrimex.upload.ChatUtils;

public class ConversationTimeoutTask extends TimerTask {

    public Timer timer;
    public String messageId;

    public ConversationTimeoutTask(Timer timer, String messageId) {
        this.timer = timer;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        cancelTimer();
        if (!ChatUtils.isEmpty(messageId))
            MessageStatusUpdater.markSent(messageId);
    }

    public Timer getTimer() {
        return timer;
    }
    public void cancelTimer() {
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        cancel();

    }
}
