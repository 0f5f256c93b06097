/*
 * Keeps static references to the chat SDK's screens so code such as MediaClickListener can reach
 * them without being handed them. The chat screen is held either as a ChatMainActivity or as a
 * ChatMainFragment, and each of those two setters clears the other field, so after either call at
 * most one of them is set. getActivity picks a usable Activity by falling back through the held
 * references.
 */
package chatbot.ui.list;

import android.app.Activity;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.FAQActivity;
import com.ljoy.chatbot.WebViewActivity;
import com.ljoy.chatbot.op.ChatMainFragment;

public class ActivityHolder {
    public static ChatMainActivity chatMainActivity;
    public static ChatMainFragment chatMainFragment;

    public static FAQActivity faqActivity;
    public static Activity currentActivity;
    public static WebViewActivity webViewActivity;

    public static WebViewActivity getWebViewActivity() {
        return webViewActivity;
    }

    public static void setFaqActivity(FAQActivity faqActivity) {
        ActivityHolder.faqActivity = faqActivity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static ChatMainActivity getChatMainActivity() {
        return chatMainActivity;
    }

    public static FAQActivity getFaqActivity() {
        return faqActivity;
    }

    /**
     * Nulls the fragment so the activity and fragment hosts are never both set through these
     * setters.
     */
    public static void setChatMainActivity(ChatMainActivity activity) {
        chatMainActivity = activity;
        chatMainFragment = null;
    }

    public static ChatMainFragment getChatMainFragment() {
        return chatMainFragment;
    }

    public static void setChatMainFragment(ChatMainFragment fragment) {
        chatMainFragment = fragment;
        chatMainActivity = null;
    }

    /**
     * Prefers currentActivity, then the chat activity, then the FAQ activity, and returns null if
     * none is set; the chat fragment is never considered.
     */
    public static Activity getActivity() {
        Activity act = currentActivity;
        if (act == null) {
            act = chatMainActivity;
        }
        if (act == null) {
            act = faqActivity;
        }
        return act;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        ActivityHolder.currentActivity = currentActivity;
    }

    public static void setWebViewActivity(WebViewActivity webViewActivity) {
        ActivityHolder.webViewActivity = webViewActivity;
    }
}
