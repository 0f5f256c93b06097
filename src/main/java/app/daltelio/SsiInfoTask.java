/*
 * Hands one answer map to the chat activity and chat fragment that ActivityHolder holds now. Each
 * refresh is posted to that screen's UI thread.
 */
package app.daltelio;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.op.ChatMainFragment;

import java.util.Map;

import chatbot.ui.list.ActivityHolder;

/**
 * Shows a bot answer that carries a link (url2) in the open chat screens, on their UI thread.
 */
public class SsiInfoTask implements Runnable {
    public final Map<String, String> map;

    public SsiInfoTask(Map<String, String> map) {
        this.map = map;
    }

    @Override
    public void run() {
        // Each screen is checked on its own, so an open activity and an open fragment both get the
        // same map, and either may be absent.
        final ChatMainActivity activity = ActivityHolder.getChatMainActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.refreshMsgList(map, null);
                }
            });
        }
        final ChatMainFragment fragment = ActivityHolder.getChatMainFragment();
        // A fragment that is no longer attached returns no activity and is skipped.
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.refreshMsgListFromServr(map, null);
                }
            });
        }
    }
}
