/*
 * Handles both MQTT links of the help chat: it builds the FAQ push client and the chat client,
 * with a login payload and a login message, and routes parsed chat pushes to whichever of
 * ChatMainActivity and ChatMainFragment are open. Incoming publishes go through parsePublish,
 * which splits off the command and JSON body or, on an error code, stops both clients and calls
 * autoReconnect. Handlers for messages, replies, withdrawals and store reviews update each open
 * screen on its own. Shared static state (connected, loginData) links sendLoginMessage,
 * buildLoginMessage and callers, so setLoginData must run before a login message can be built.
 */
package app.garrimex.upload;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.daltelio.chat2.ChatMqttClient;
import app.daltelio.chat2.JsonWrapper;
import app.daltelio.chat2.MqttClient;
import app.daltelio.chat2.TopicPaths;
import model.ChatMessage;
import chat.message.ChatMessageRequest;
import chat.message.MessageHandler;
import chatbot.ui.list.ActivityHolder;
import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.FAQActivity;
import com.ljoy.chatbot.WebViewActivity;
import com.ljoy.chatbot.op.ChatMainFragment;
import help.data.AppDataStore;
import core.SupportSdk;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.MQTT;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttPushManager {
    /**
     * Set only through setConnected: sendLoginMessage sets it true after sending the login message
     * or while core init is running, and false otherwise.
     */
    public static boolean connected = false;
    /**
     * JSON array text that buildLoginMessage wraps into the login message; while it stays empty no
     * login message is built.
     */
    public static String loginData ="";
    public static boolean stoppingMqtt = false;
    public static String pendingLog = "";


    /**
     * Returns null unless MqttClient.getClientId() is non-empty and MqttClient.pendingMessageCount
     * is non-zero, since these two values supply the host and port. The caller must handle a null
     * client.
     */
    public static MQTT createFaqClient(String strName, String strUID) throws Exception {
        MQTT faqMqtt = new MQTT();
        if (!ChatUtils.isEmpty(MqttClient.getClientId()) && MqttClient.pendingMessageCount != 0) {
            faqMqtt.setHost(MqttClient.getClientId(), MqttClient.pendingMessageCount);
            LogBuffer.logError("Elva", "faqmqtt.mIp:" + MqttClient.getClientId() + "  mqtt.Host:" + MqttClient.pendingMessageCount);
            LogBuffer.getInstance().printDebug("Elva faqconnect to host: " + faqMqtt.getHost());
            faqMqtt.setUserName(strName);
            // The password is not a separate secret: it is the ChatUtils.md5 digest of the user
            // name.
            faqMqtt.setPassword(ChatUtils.md5(strName));
            // The time suffix gives each FAQ client a new id on every call. The chat client in
            // createMqttClient instead keeps a fixed id for each user.
            faqMqtt.setClientId("android" + "_" + strName + "_" + strUID + "_" + System.currentTimeMillis());
            // Both the first connect and any later reconnect stop after five attempts.
            faqMqtt.setConnectAttemptsMax(5);
            faqMqtt.setReconnectAttemptsMax(5);
            return faqMqtt;
        } else {
            return null;
        }
    }

    /**
     * Counts non-null type-1 messages at indices start up to end - 1, so end is exclusive. The
     * caller must keep 0 <= start and end <= size, or get() throws.
     */
    public static int countUnreadInRange(ArrayList<ChatMessage> messageList, int start, int end) {
        int count = 0;
        for (int i = start; i < end; i++) {
            ChatMessage msg = messageList.get(i);
            if (msg != null && 1 == msg.getType()) count++;
        }
        return count;
    }

    public static int countUnreadBefore(ArrayList<ChatMessage> messageList, int end) {
        int count = 0;
        // Begins at index 1, so the entry at index 0 is never counted. With a list of 4 messages
        // of types [1, 1, 0, 1], this returns 2.
        for (int i = 1; i < end; i++) {
            ChatMessage msg = messageList.get(i);
            if (msg != null && 1 == msg.getType()) count++;
        }
        return count;
    }

    // Counts type-1 messages from the given position, or from index 1 when no position is given.
    public static int countUnread(ArrayList<ChatMessage> messageList, int start) {
        // Null, empty and single-item lists all give 0. Example with size 5: start 2 counts
        // indices 2..4; start 0 or a negative start counts indices 1..4; start 5 or more returns
        // 0.
        if (messageList != null && messageList.size() > 0) {
            int size = messageList.size();
            if (size == 1) {
                return 0;
            }
            if (start > 0) {
                if (size > start) {
                    return countUnreadInRange(messageList, start, size);
                }
                return 0;
            }
            return countUnreadBefore(messageList, size);
        }
        return 0;
    }

    public static void handleIncomingMessage(ChatMainActivity activity,ChatMainFragment fragment, JsonWrapper params) {
        // Nothing happens without a "msg" key. The "time" value is also read below with
        // Long.parseLong, which throws unless it holds a decimal number.
        if (params == null || !params.has("msg")) return;
        NetworkDiagnostic.pingResult = "8";
        // Any upload-log request carried in the same payload is handled before the message reaches
        // the screens.
        handleUploadLog(params);
        if (activity != null) {
            // A hidden conversation view gets a pending flag and show type 3, so the message is
            // flagged instead of shown at once.
            if (!activity.isConversationShown()) {
                SupportSdk.getInstance().setPendingFlag(1);
                activity.setShowType(3);
            }
            // splitImageMessages may turn one pushed text into several entries, and each entry
            // goes to the conversation view and then to the message list. Between the two calls
            // the same map gains "question" and "pushFormChat" = "1".
            List<Map<String, String>> msgList = MessageHandler.splitImageMessages(params.getString("msg"), Long.parseLong(params.getString("time")));
            for (Map<String, String> msg : msgList) {
                activity.addConversationItem(1, msg);
                msg.put("question", msg.get("msg"));
                msg.put("timeStamp", msg.get("timeStamp"));
                msg.put("pushFormChat", "1");
                activity.addMessageToList(msg);
            }
        }
        // The fragment branch runs independently of the activity branch, so when both exist each
        // one receives its own freshly split copies of the message.
        if (fragment != null) {
            if (!fragment.getisShowConversation()) {
                SupportSdk.getInstance().setPendingFlag(1);
                fragment.refreshConversationFlag(3);
            }
            List<Map<String, String>> msgList = MessageHandler.splitImageMessages(params.getString("msg"), Long.parseLong(params.getString("time")));
            for (Map<String, String> msg : msgList) {
                fragment.refreshConversationListFromClient(1, msg);
                msg.put("question", msg.get("msg"));
                msg.put("timeStamp", msg.get("timeStamp"));
                msg.put("pushFormChat", "1");
                fragment.refreshMsgListFromClientReturnInfo(msg);
            }
        }
    }

    public static void handleWithdraw(ChatMainActivity activity,ChatMainFragment fragment, JsonWrapper params) {
        // The withdraw key goes unchanged to each open screen, and each screen finds and drops the
        // matching item itself.
        if (params == null || !params.has("withdrawkey")) return;
        if (activity != null) activity.removeWithdrawn(params.getString("withdrawkey"));
        if (fragment != null) fragment.responsePushWithdrawRefreshConversationData(params.getString("withdrawkey"));
    }

    /**
     * Restarts the FAQ push client at most once: if the FAQ activity is on top, or else if the web
     * view activity is on top. If neither is on top, it does nothing.
     */
    public static void restartIfFaqShowing() {
        FAQActivity faqActivity = ActivityHolder.getFaqActivity();
        WebViewActivity webviewActivity = ActivityHolder.getWebViewActivity();
        if (faqActivity != null && ActivityUtils.isTopActivityNamed(FAQActivity.class.getName(), faqActivity)) {
            MqttClient.getInstance().restart();
        } else if (webviewActivity != null && ActivityUtils.isTopActivityNamed(WebViewActivity.class.getName(), webviewActivity)) {
            MqttClient.getInstance().restart();
        }
    }

    /**
     * The chat client restarts in conversation mode only when the screen's show type is 3. The
     * activity is checked first, and the fragment is used only when no activity is held. With
     * neither held, nothing restarts.
     */
    public static void autoReconnect() {
        ChatMainActivity chatActivity = ActivityHolder.getChatMainActivity();
        ChatMainFragment chatFragment = ActivityHolder.getChatMainFragment();
        if (chatActivity != null) {
            LogBuffer.logError("Elva", "autoReconnectServer chatActivity.getShowType():" + chatActivity.getShowType());
            boolean shouldShowConversation = chatActivity.getShowType() == 3;
            ChatMqttClient.getInstance().restart(shouldShowConversation);
        }else if (chatFragment != null) {
            LogBuffer.logError("Elva", "autoReconnectServer chatFragment.getShowType():" + chatFragment.getShowType());
            boolean shouldShowConversation = chatFragment.getShowType() == 3;
            ChatMqttClient.getInstance().restart(shouldShowConversation);
        }
    }

    public static void handleRobotResult(String data) {
        ChatMainActivity chatActivity = ActivityHolder.getChatMainActivity();
        ChatMainFragment chatFragment = ActivityHolder.getChatMainFragment();
        try {
            if (!ChatUtils.isEmpty(data)) {
                // The incoming text is URL-decoded first, so both "robotresult" and
                // "source=garrimex" are matched against the decoded form.
                data = URLDecoder.decode(data,"UTF-8");
                if (data.contains("robotresult") && data.contains("source=garrimex")) {
                    int begin = data.indexOf("robotresult");
                    // The offset 12 skips the 11-letter key plus one more character. For
                    // "x&robotresult=hi" the result is "hi". Everything after that point, up to
                    // the end of the string, becomes the robot answer.
                    String robotresult = data.substring(begin + 12, data.length());
                    // The current time is used as the timestamp here, because the data string
                    // carries no time of its own.
                    List<Map<String, String>> msgList = MessageHandler.splitImageMessages(robotresult, System.currentTimeMillis());
                    for (Map<String, String> msg : msgList) {
                        msg.put("question", msg.get("msg"));
                        msg.put("timeStamp", msg.get("timeStamp"));
                        msg.put("pushFormChat", "1");
                        NetworkDiagnostic.pingResult = "8";
                        if (chatActivity != null) chatActivity.addMessageToList(msg);
                        if (chatFragment != null) chatFragment.refreshMsgListFromClientReturnInfo(msg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void notifyFaqForeground() {
        // Runs only while the push client is running. The two checks are separate, so if both
        // screens pass the on-top check, both are refreshed.
        if (MqttClient.isPushRunning()) {
            FAQActivity faqActivity = ActivityHolder.getFaqActivity();
            if (faqActivity != null && ActivityUtils.isTopActivityNamed(FAQActivity.class.getName(), faqActivity)) {
                SupportSdk.getInstance().setProgress(1);
                faqActivity.refreshView();
            }
            WebViewActivity webViewActivity = ActivityHolder.getWebViewActivity();
            if (webViewActivity != null && ActivityUtils.isTopActivityNamed(WebViewActivity.class.getName(), webViewActivity)) {
                SupportSdk.getInstance().setProgress(1);
                webViewActivity.reloadPage();
            }
        }
    }

    public static void handleUploadLog(JsonWrapper params) {
        String json;
        // The raw JSON is read again here, because the flag sits at the top level of the payload.
        if (params == null || ChatUtils.isEmpty(json = params.getRawJson())) return;
        try {
            JSONObject root = new JSONObject(json);
            // optBoolean returns false when "isUploadLog" is missing or is not a boolean, so no
            // upload happens then. The upload also waits until SupportSdk.sdkReady is set.
            boolean uploadLog = root.optBoolean("isUploadLog");
            if (SupportSdk.sdkReady && uploadLog) {
                SupportSdk.getInstance().uploadLog();
                SupportSdk.getInstance().trackEvent("SendMessageSuccess");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleReplyMessage(ChatMainActivity activity,ChatMainFragment fragment, JsonWrapper params) {
        // Unlike handleIncomingMessage, a reply is not split. It becomes one map holding msg, an
        // optional nickname, timeStamp, and imgFlag.
        if (params != null && params.has("msg")) {
            if (activity != null) {
                Map<String, String> messageMap = new HashMap<>();
                messageMap.put("msg", params.getString("msg"));
                // The imgFlag "1" is set only when the text both ends like an image file and is an
                // HTTP URL, so the screen can draw it as a picture.
                if (ImageCompressor.hasImageExtension(messageMap.get("msg")) && ImageCompressor.isHttpUrl(messageMap.get("msg"))) {
                    messageMap.put("imgFlag", "1");
                }
                if (params.has("nickname")) messageMap.put("nickname", params.getString("nickname"));
                if (params.has("time")) {
                    Long messageTime = params.getLong("time");
                    if (messageTime != null) messageMap.put("timeStamp", String.valueOf(messageTime));
                }
                // The stored chat timestamp moves forward only while the conversation is visible.
                // A hidden conversation gets the pending flag and show type 3 instead, and the
                // saved time stays unchanged.
                if (activity.isConversationShown()) {
                    if (params.has("time")) {
                        Long timeStamp = params.getLong("time");
                        if (timeStamp != null) AppDataStore.getInstance().updateChatTimeStamp(timeStamp.toString());
                    }
                } else {
                    SupportSdk.getInstance().setPendingFlag(1);
                    activity.setShowType(3);
                }
                activity.addServerMessage(messageMap);
            }
            // Repeats the activity steps for the fragment, with a map of its own, so the two
            // screens never share one map.
            if (fragment != null) {
                Map<String, String> messageMap = new HashMap<>();
                messageMap.put("msg", params.getString("msg"));
                if (ImageCompressor.hasImageExtension(messageMap.get("msg")) && ImageCompressor.isHttpUrl(messageMap.get("msg"))) {
                    messageMap.put("imgFlag", "1");
                }
                if (params.has("nickname")) messageMap.put("nickname", params.getString("nickname"));
                if (params.has("time")) {
                    Long messageTime = params.getLong("time");
                    if (messageTime != null) messageMap.put("timeStamp", String.valueOf(messageTime));
                }
                if (fragment.getisShowConversation()) {
                    if (params.has("time")) {
                        Long timeStamp = params.getLong("time");
                        if (timeStamp != null) AppDataStore.getInstance().updateChatTimeStamp(timeStamp.toString());
                    }
                } else {
                    SupportSdk.getInstance().setPendingFlag(1);
                    fragment.refreshConversationFlag(3);
                }
                fragment.refreshConversationListFromServr(messageMap);
            }
        }
    }

    public static void handleStoreReview(ChatMainActivity activity,ChatMainFragment fragment, JsonWrapper params) {
        // Only the exact, case-sensitive value "yes" turns auto-dismiss on, and any other value
        // turns it off. When the key is missing, the setting is left unchanged.
        if (params != null && params.has("storeReview")) {
            System.out.println("Elva PushOverflagChat storeReview:" + params.getString("storeReview"));
            if (params.getString("storeReview").equals("yes")) {
                SupportSdk.getInstance().setAutoDismiss(true);
            } else {
                SupportSdk.getInstance().setAutoDismiss(false);
            }
        }
        // The evaluation refresh runs even when params is null or has no "storeReview", as long as
        // a screen is open.
        if (activity != null) {
            if (!activity.isConversationShown()) {
                SupportSdk.getInstance().setPendingFlag(1);
                activity.setShowType(3);
            }
            activity.refreshConversationEvaluation();
        }
        if (fragment != null) {
            if (!fragment.getisShowConversation()) {
                SupportSdk.getInstance().setPendingFlag(1);
                fragment.refreshConversationFlag(3);
            }
            fragment.refreshConversationEvaluation();
        }
    }

    public static void setLoginData(String loginData) {
        MqttPushManager.loginData = loginData;
    }

    public static String getLoginData() {
        return loginData;
    }

    public static MQTT createMqttClient(TopicPaths topics, String strName, String strUID) throws Exception {
        MQTT mqtt = new MQTT();
        // The last-will topic and message are published by the broker if this client drops without
        // a clean disconnect. The topic is the base topic plus "/logout", with a body of type 3.
        mqtt.setWillTopic(topics.getBaseTopic() + "/logout");
        mqtt.setWillMessage("{'type':3}");
        String mqttIp = ChatMqttClient.getHost();
        // An empty stored host falls back to a fixed default host, and a port of 0 falls back to
        // 1883, the standard unencrypted MQTT port.
        if (ChatUtils.isEmpty(mqttIp)) {
            mqttIp = "mqtt.chat-service.example";
        }
        int he = ChatMqttClient.getPort();
        if (he == 0) {
            he = 1883;
        }
        mqtt.setHost(mqttIp, he);
        // The setting ekko.help.mqtt (tcp://HOST:PORT) points the chat at another broker.
        if (System.getProperty("ekko.help.mqtt") != null) {
            mqtt.setHost(System.getProperty("ekko.help.mqtt"));
        }
        LogBuffer.logError("Elva", "mqtt.mIp:" + mqttIp + "  mqtt.Host:" + he);
        LogBuffer.getInstance().printDebug("Elva connect to host: " + mqtt.getHost());
        mqtt.setUserName(strName);
        mqtt.setPassword(ChatUtils.md5(strName));
        // The id ends with the fixed "host" suffix, so each user and uid pair always connects
        // under the same id. Under MQTT rules, a second connection with that id replaces the first
        // on the broker.
        mqtt.setClientId("android" + "_" + strName + "_" + strUID + "_" + "host");
        mqtt.setConnectAttemptsMax(5);
        mqtt.setReconnectAttemptsMax(5);
        return mqtt;
    }

    public static Map<String, Object> buildLoginParams(boolean isGameType) {
        // Returns null when no core activity is held, and also when neither the read game info nor
        // the default game info can be used.
        Activity coreActivity = ActivityHolder.getActivity();
        if (coreActivity != null) {
            String gameUid = SupportSdk.getInstance().getStorage().getUid();
            // A missing or empty stored uid is replaced with the device id.
            if (gameUid == null || gameUid.equals("")) {
                gameUid = SupportSdk.getInstance().getEventTracker().getDeviceId();
            }
            Map<String, Object> loginParams = new HashMap<>();
            if (SupportSdk.getInstance().useDeviceId) {
                loginParams.put("useDeviceId", SupportSdk.getInstance().getEventTracker().getDeviceId());
            }
            String secret = SupportSdk.getInstance().getSettings().getSecret();
            String gameId = SupportSdk.getInstance().getSettings().getGameId();
            loginParams.put("gameId", gameId);
            loginParams.put("gameUid", gameUid);
            // One timestamp feeds both securityCode and cmdBaseTime, so the digest always pairs
            // with the time sent beside it. For example, time 1000 with secret "s" hashes "1000s".
            Long timestamp = System.currentTimeMillis();
            loginParams.put("securityCode", ChatUtils.md5(timestamp + secret));
            loginParams.put("userPlayerName", SupportSdk.getInstance().getStorage().getPlayerName());
            loginParams.put("cmdBaseTime", Long.toString(timestamp.longValue()));
            // The game id is sent twice, as gameId and as appId, and the player name is sent as
            // both userPlayerName and userDisplayName.
            loginParams.put("appId", gameId);
            loginParams.put("userDisplayName", SupportSdk.getInstance().getStorage().getPlayerName());

            JSONObject params = GameInfoReader.getGameInfo(coreActivity);
            // The read game info is used unless it is null or its text is empty. Either way the
            // default game info is tried next, and a missing default aborts the whole build.
            if (params != null) {
                if (!ChatUtils.isEmpty(params.toString())) {
                    loginParams.put("gameInfo", params);
                } else {
                    JSONObject defaultParams = GameInfoReader.getDefaultGameInfo();
                    if (defaultParams != null && !ChatUtils.isEmpty(defaultParams.toString())) {
                        loginParams.put("gameInfo", defaultParams);
                    } else {
                        return null;
                    }
                }
            } else {
                JSONObject defaultParams = GameInfoReader.getDefaultGameInfo();
                if (defaultParams != null && !ChatUtils.isEmpty(defaultParams.toString())) {
                    loginParams.put("gameInfo", defaultParams);
                } else {
                    return null;
                }
            }
            // Type 2 marks a game-type login and type 1 any other login.
            if (isGameType) {
                loginParams.put("type", 2);
            } else {
                loginParams.put("type", 1);
            }
            return loginParams;
        } else {
            return null;
        }
    }

    public static boolean checkConnection(Context context) {
        // With no network, a localized toast looked up by resource name is shown, and the check
        // fails before either client is touched.
        if (!new NetworkChecker(context).isConnected()) {
            Context applicationContext = context.getApplicationContext();
            Toast.makeText(applicationContext,
                    applicationContext.getString(ResourceUtils.getIdentifier(applicationContext, "string", "garrimex_break_off_remind")),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        // The chat status is read before the push client is stopped, so the later decision uses
        // the state as it was on entry.
        String chatStatus = ChatMqttClient.getInstance().getStatus();
        // A dropped push client is stopped and restarted only while an FAQ or web view screen is
        // on top. This does not change the return value.
        if (MqttClient.getInstance().getConnectionStatus().equalsIgnoreCase("disconnect") && MqttClient.isPushRunning()) {
            MqttClient.setPushRunning(false);
            MqttClient.getInstance().stop();
            restartIfFaqShowing();
        }
        // A dropped chat client gives false even though autoReconnect has already started a
        // restart.
        if (chatStatus.equalsIgnoreCase("disconnect")) {
            ChatMqttClient.setRunning(false);
            ChatMqttClient.getInstance().stop();
            autoReconnect();
            return false;
        }
        return true;
    }

    public static Map<String, Object> parsePublish(UTF8Buffer topic, Buffer payload) {
        // The command is the last topic segment: "a/b/reply" gives "reply". The payload bytes are
        // decoded with the platform default charset.
        String[] topicParts = topic.toString().split("/");
        String cmd = topicParts[topicParts.length - 1];
        String body = new String(payload.toByteArray());
        Map<String, Object> result = new HashMap<>();
        result.put("cmd", cmd);
        // A blank payload gives a map holding only "cmd". A non-blank payload must be a JSON
        // object.
        if (body.trim().length() > 0) {
            JsonWrapper params;
            try {
                params = new JsonWrapper(new JSONObject(body));
                // Any payload with "errorCode" returns null, so the caller gets no command. Only
                // the code "EE0000EE" also stops the chat client and, if running, the push client,
                // and then calls autoReconnect.
                if (params.has("errorCode")) {
                    String errorCode = params.getString("errorCode");
                    LogBuffer.getInstance().printDebug("Elva Mqtt onPublish Listener has errorCode " + errorCode);
                    if (errorCode.equals("EE0000EE")) {
                        ChatMqttClient.setRunning(false);
                        ChatMqttClient.getInstance().stop();
                        if (MqttClient.isPushRunning()) {
                            MqttClient.setPushRunning(false);
                            MqttClient.getInstance().stop();
                        }
                        autoReconnect();
                    }
                    return null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is not valid JSON is printed and yields null, just like an error
                // payload.
                return null;
            }
            result.put("params", params);
        }
        return result;
    }

    public static String buildLoginMessage() {
        String json = "";
        String data = getLoginData();
        // With no login data, this returns an empty string, which sendLoginMessage treats as
        // nothing to send.
        if (ChatUtils.isEmpty(data)) return json;
        JSONObject login = new JSONObject();
        JSONArray msgArray = null;
        try {
            // If the data is not a JSON array, the exception happens before any put, and the
            // method returns "{}" instead of an empty string.
            msgArray = new JSONArray(data);
            login.put("re_type", 1);
            login.put("msgs", msgArray);
            login.put("chat_private", "{}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        json = login.toString();
        LogBuffer.getInstance().printDebug("Elva MQTT.makeLoginMessage() json=" + json);
        return json;
    }

    public static void setConnected(boolean connected) {
        MqttPushManager.connected = connected;
    }

    public static boolean isConnected() {
        return connected;
    }


    public static boolean isNetworkAvailable(Context context) {
        NetworkChecker checker = new NetworkChecker(context);
        if (!checker.isConnected()) {
            return false;
        }
        return true;
    }

    public static void sendLoginMessage(boolean coreDataWiped,boolean coreInitiating) throws Exception {
        // Nothing is sent, and connected is left unchanged, once init is stored as done or core
        // data has been wiped.
        if (SupportSdk.getInstance().getStorage().isInitDone() || coreDataWiped){
            return;}
            String loginMsgString = buildLoginMessage();
            // The login message is sent only when one was built and core init is not in progress.
            // Sending it marks the connection as up.
            if (!ChatUtils.isEmpty(loginMsgString) && !coreInitiating) {
                Map<String, Object> docMsg = new HashMap<>();
                docMsg.put("type", 1);
                new ChatMessageRequest(docMsg).sendRequest((new JsonWrapper(new JSONObject(loginMsgString))));
                MqttPushManager.setConnected(true);
            } else {
                // With no message to send, connected becomes true only while core init is running,
                // and false otherwise.
                if (coreInitiating) {
                    MqttPushManager.setConnected(true);
                } else {
                    MqttPushManager.setConnected(false);
                }

            }

    }

}
