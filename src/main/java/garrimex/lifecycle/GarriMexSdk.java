package garrimex.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.FAQActivity;
import com.ljoy.chatbot.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import chatbot.ui.list.ActivityHolder;
import core.SupportSdk;

/**
 * The support SDK's public API, as the host app (app.integration.GarriMexManager) and the SDK's
 * views call it: keys and user in, the help centre and web pages out, and the listeners the SDK
 * reports to. Every call goes to core.SupportSdk, which does the work.
 */
public final class GarriMexSdk {
    /** Told once the SDK's init answer is in. */
    public interface InitListener {
        void onInitialized();
    }

    /** Gets the SDK's pushed messages (the unread count of the customer service chat). */
    public interface ErrorListener {
        void onMessage(String msg);
    }

    public interface DataListener {
        void onData(String data);

        void onDataChanged(String data);
    }

    /** Decides whether a network check's result is offered to the chat. */
    public interface StatusListener {
        boolean shouldShowDialog(String result);
    }

    public interface RefreshListener {
        void refresh();
    }

    private GarriMexSdk() {
    }

    public static void setInitListener(InitListener listener) {
        SupportSdk.getInstance().setInitListener(listener);
    }

    public static void setErrorListener(ErrorListener listener) {
        SupportSdk.getInstance().setErrorListener(listener);
    }

    /** Starts the SDK with the app's keys: the init request goes to the help centre. */
    public static void initialize(Activity activity, String appKey, String domain, String appId) {
        Map<String, String> params = new HashMap<>();
        params.put("appSecret", appKey);
        params.put("domain", domain);
        params.put("appId", appId);
        params.put("hostPackageName", activity.getPackageName());
        params.put("hostApplicationName", String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager())));
        try {
            params.put("hostAppVersion", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (Exception e) {
            params.put("hostAppVersion", "");
        }
        SupportSdk.getInstance().init(activity, params);
    }

    public static void setUserId(String userId) {
        SupportSdk.getInstance().getStorage().setUserId(userId);
    }

    public static void setUserName(String userName) {
        SupportSdk.getInstance().getStorage().setUserName(userName);
    }

    /** Signs the user in to the SDK: the player whose chats and tickets are shown. */
    public static void login(String userId) {
        setUserId(userId);
    }

    /**
     * Sets the player (name, id, server and custom data, the tags agents see) and opens the
     * customer service chat; showConversationFlag "1" offers the button to an agent there.
     */
    public static void updateUser(String userName, String userId, String serverId, String showConversationFlag, HashMap<String, Object> customData) {
        SupportSdk sdk = SupportSdk.getInstance();
        sdk.getStorage().setUserName(userName);
        sdk.getStorage().setUserId(userId);
        sdk.getStorage().setServerId(serverId);
        sdk.getStorage().setCustomData(new JSONObject(customData).toString());
        Activity activity = ActivityHolder.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ChatMainActivity.class)
                .putExtra("userName", userName).putExtra("userId", userId).putExtra("serverId", serverId)
                .putExtra("showConversationFlag", showConversationFlag)
                .putExtra("customData", new JSONObject(customData).toString());
        activity.startActivity(intent);
    }

    /** Opens the help centre (FAQ sections, search, contact button) with the user's custom data. */
    public static void showHelpCenter(HashMap<String, Object> customData) {
        Activity activity = ActivityHolder.getActivity();
        if (activity == null) {
            return;
        }
        Bundle extras = new Bundle();
        for (Map.Entry<String, Object> e : customData.entrySet()) {
            extras.putString(e.getKey(), String.valueOf(e.getValue()));
        }
        extras.putString("customData", new JSONObject(customData).toString());
        activity.startActivity(new Intent(activity, FAQActivity.class).putExtras(extras));
    }

    /** Opens url in the SDK's web page; a form's data is posted (reqData) when given. */
    public static void openUrl(String url, Bundle extras, String title, String reqData, int type, int showBack) {
        Activity activity = ActivityHolder.getActivity();
        if (activity == null || url == null) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class)
                .putExtra("url", url).putExtra("title", title).putExtra("reqData", reqData)
                .putExtra("type", type).putExtra("showBack", showBack);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    public static void openUrlOnly(String url) {
        openUrl(url, null, "", "", 0, 1);
    }
}
