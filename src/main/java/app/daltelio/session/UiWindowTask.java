package app.daltelio.session;

import com.ljoy.chatbot.ChatMainActivity;

import chatbot.ui.list.ActivityHolder;

/**
 * Refreshes the open chat screen on its UI thread; type 0: the bot has no welcome, so the chat
 * shows without it.
 */
public class UiWindowTask implements Runnable {
    public final int type;

    public UiWindowTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        final ChatMainActivity activity = ActivityHolder.getChatMainActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.refreshView();
                }
            });
        }
    }
}
