/*
 * Runs the help chat's single MQTT connection and routes its traffic. doConnect builds topic paths
 * from the stored user id or the tracker id, creates the client, connects and subscribes. A
 * successful subscribe sends the login command, and replies come back through
 * MessageListener.onPublish into handleMessage. Outgoing requests go through sendToServer, and
 * requests that wait for an answer sit in the static pendingCallbacks map until handleMessage
 * finds them by command name. Most state is static and shared by all callers; the connection flags
 * belong to the one instance held by InstanceHolder, and mqttTypeStatus records the last step
 * reached.
 */
package app.daltelio.chat2;

import android.app.Activity;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.op.ChatMainFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

import app.garrimex.upload.FileHelper;
import app.garrimex.upload.LogBuffer;
import app.garrimex.upload.MqttPushManager;
import app.util.StringUtils;
import chat.message.ChatMessageRequest;
import chat.message.LogoutRequest;
import chatbot.ui.list.ActivityHolder;
import help.data.AppDataStore;
import chat.base.TaskCallback;
import core.SupportSdk;

/**
 * MQTT单例客户端，管理连接、订阅、发送消息、接收回调。
 */
public class ChatMqttClient {
    //错误码定义：
    // 0:onDisconnected, connect onFailure
    //1:onConnected (这个代表！ 连接成功)
    //2: subscribe onFailure
    //3: subscribe onSuccess
    //4. sendLoginCommand
    //5. responseLogin
    //7.mqtt.disconnect onFailure! 主动发起断开时返回的错误
    //8.mqtt.disconnect onSuccess! (主动登出成功)
    public static int mqttTypeStatus = 0;
    /**
     * Requests waiting for an answer, keyed by TaskCallback id; handleMessage looks them up by the
     * incoming command name, so a request is answered only if its id equals that name. Entries
     * answered through login or the default branch are removed, while chat.private ones stay;
     * being static, the map outlives reconnects.
     */
    public static Map<String, TaskCallback> pendingCallbacks = new HashMap();
    public static ArrayList<String> historyList = new ArrayList<>();
    public static ArrayList<String> urlList = new ArrayList<>();
    public static ArrayList<String> blackList = new ArrayList<>();
    public static boolean flag = false;
    /**
     * Set true by MessageListener.onConnected and false by disconnect, onDisconnected and restart;
     * while false, sendToServer drops every task except a ChatMessageRequest.
     */
    public boolean connected;
    /**
     * Only setLoggedIn makes this true and nothing in this class resets it; sendLoginCommand sends
     * nothing while it is false.
     */
    public boolean loggedIn;
    /**
     * Rebuilt on every doConnect that gets past its early return, so it always names the user of
     * the latest connection attempt.
     */
    public TopicPaths topicPaths;
    /**
     * Null when no connection is held; disconnect and restart clear it, connect replaces it, and
     * sendToServer does nothing while it is null.
     */
    public CallbackConnection callbackConnection;
    public static int port = 1883;
    public static String host = "wss142.support.example";
    public static String faqUrl = "https://support.example/elva/mFAQ/show.aspx";
    public static boolean sessionReady;
    /**
     * Raised by onConnected and read by onDisconnected, where a value above 5 leads to
     * disconnectSafely.
     */
    public int disconnectCount;
    public static String userId = "";
    /**
     * Stored by relogin and restart and handed to MqttPushManager in doConnect and
     * sendLoginCommand; it is separate from the fromLogin parameters of connect and doConnect,
     * which only decide whether mqttReady is set.
     */
    public boolean fromLogin;
    public static String sessionToken = "";
    /**
     * Set by connect when called with fromLogin true; restart skips reconnecting while it is true.
     */
    public static boolean mqttReady;
    public static String deviceId = "";
    public static String channel = "";

    public static String deviceIdValue = "";
    public static String userName = "";
    public static boolean debugEnabled = false;
    public static boolean offlineMode = false;
    public static String spareA = "";
    public static String spareB = "";

    public static int requestCount = 0;

    /** The operation FAQ's address and the attachment upload's, from the SDK's init answer. */
    public static String faqOpUrl = "";
    public static String uploadUrl = "";
    /** The tags the help centre put on the chat, sent with each private message. */
    public static ArrayList<String> chatTags = new ArrayList<>();
    /** The question ids whose answers offer a traceroute or a ping (network checks). */
    public static ArrayList<String> traceTags = new ArrayList<>();
    public static ArrayList<String> pingTags = new ArrayList<>();
    public static String networkTag = "";
    public static String networkType = "";
    public static boolean pingSent;
    public static boolean traceSent;
    public static boolean running;

    public static String getFaqOpUrl() {
        return faqOpUrl;
    }

    public static void setFaqOpUrl(String url) {
        faqOpUrl = url;
    }

    public static String getUploadUrl() {
        return uploadUrl;
    }

    public static void setUploadUrl(String url) {
        uploadUrl = url;
    }

    /**
     * Returns the same list object as getHistoryList.
     */
    public static ArrayList<String> getHistoryTags() {
        return historyList;
    }

    public static ArrayList<String> getTraceTags() {
        return traceTags;
    }

    public static void setTraceTags(ArrayList<String> tags) {
        traceTags = tags;
    }

    public static void setPingTags(ArrayList<String> tags) {
        pingTags = tags;
    }

    public static ArrayList<String> getPingTags() {
        return pingTags;
    }

    public static boolean isConnected() {
        // Reads the singleton's flag, so the answer reflects the last connect or disconnect event,
        // not a live check of the link.
        return getInstance().connected;
    }

    public static void setRunning(boolean running) {
        ChatMqttClient.running = running;
    }

    /** Starts the chat's connection: connect, subscribe, then log in. */
    public void startMqtt() {
        // running is static and set before connecting; doConnect(false) leaves mqttReady
        // untouched.
        running = true;
        doConnect(false);
    }

    public void stop() {
        // Only disconnects; running keeps its value.
        disconnect();
    }

    public String getStatus() {
        return getConnectionState();
    }

    public static void setHost(String host) {
        ChatMqttClient.host = host;
    }

    public static ArrayList<String> getBlackList() {
        return blackList;
    }

    /**
     * Holder idiom: the instance is created when the JVM first initialises this nested class, and
     * class initialisation runs once, so there is one ChatMqttClient.
     */
    public static class InstanceHolder {
        public static final ChatMqttClient instance = new ChatMqttClient();

        public static ChatMqttClient getInstance() {
            return instance;
        }
    }

    public static int getPort() {
        return port;
    }

    public static void setDeviceIdValue(String deviceId) {
        deviceIdValue = deviceId;
    }

    public static String getDeviceIdValue() {
        return deviceIdValue;
    }

    public static String getHost() {
        return host;
    }

    public static void setChannel(String channel) {
        ChatMqttClient.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setUserId(String u) {
        userId = u;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getSessionToken() {
        return sessionToken;
    }

    public static boolean isMqttReady() {
        return mqttReady;
    }

    public static void setMqttReady(boolean mqttReady) {
        ChatMqttClient.mqttReady = mqttReady;
    }

    public static void setSessionReady(boolean ready) {
        sessionReady = ready;
    }

    public static boolean isSessionReady() {
        return sessionReady;
    }

    public static TopicPaths getTopicPaths(ChatMqttClient chatMqttClient) {
        return chatMqttClient.topicPaths;
    }

    public static void setSessionToken(String token) {
        sessionToken = token;
    }

    public static void setDeviceId(String deviceId) {
        ChatMqttClient.deviceId = deviceId;
    }

    public static String getLanguage() {
        return deviceId;
    }

    public static void setFaqUrl(String url) {
        faqUrl = url;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUrlList(ArrayList<String> urls) {
        urlList = urls;
    }

    public static ArrayList<String> getUrlList() {
        return urlList;
    }

    public static void setPort(int newPort) {
        port = newPort;
    }

    public static void setBlackList(ArrayList<String> list) {
        blackList = list;
    }

    public static String getFaqUrl() {
        // Returns the type-1 query built by buildUrl, not the bare faqUrl string.
        return buildUrl(1);
    }

    public static String getFaqUrlForId(String faqId) {
        // Example: type 3, language en, app id 7 and faq id 12 give faqUrl +
        // "?type=3&l=en&appid=7&faqid=12".
        return buildUrl(3) + "&faqid=" + faqId;
    }

    public static String buildUrl(int type) {
        // Parameters are appended as plain strings without URL-encoding, and faqUrl is expected to
        // carry no query of its own, since a second "?" would be added.
        String lang = AppDataStore.getInstance().resolveLanguage();
        String appId = SupportSdk.getInstance().getSettings().getAppId();
        return faqUrl + "?type=" + type + "&l=" + lang + "&appid=" + appId;
    }

    public static ArrayList<String> getHistoryList() {
        return historyList;
    }

    public static void setHistoryList(ArrayList<String> list) {
        historyList = list;
    }

    /**
     * Static accessors through which the listener and callbacks reach this instance's fields and
     * methods.
     */
    public static int getDisconnectCount(ChatMqttClient chatMqttClient) {
        return chatMqttClient.disconnectCount;
    }

    public static int incrementDisconnects(ChatMqttClient chatMqttClient) {
        // Post-increment: returns the count before the bump, so a count of 2 becomes 3 and 2 is
        // returned.
        int count = chatMqttClient.disconnectCount;
        chatMqttClient.disconnectCount = count + 1;
        return count;
    }

    public static boolean setConnected(ChatMqttClient chatMqttClient, boolean flag) {
        chatMqttClient.connected = flag;
        // Returns the flag it stored so the call can be used as an expression.
        return flag;
    }

    public static void sendLogin(ChatMqttClient chatMqttClient) {
        chatMqttClient.sendLoginCommand();
    }

    public static synchronized ChatMqttClient getInstance() {
        // The holder already creates the instance once; the lock only serialises the calls.
        return InstanceHolder.getInstance();
    }

    public static void logDebug(String msg) {
    }

    public final void connect(MQTT mqtt, boolean fromLogin) {
        // Closes any connection still held first, then builds a fresh CallbackConnection and
        // attaches MessageListener before connecting, so the listener is in place when the link's
        // events arrive.
        disconnect();
        callbackConnection = mqtt.callbackConnection();
        MessageListener messageListener = new MessageListener();
        callbackConnection.listener(messageListener);
        // The connect is asynchronous: a failure only sets status 0, logs and calls
        // disconnectSafely, and a success sets status 1 while connected itself is set by the
        // listener.
        callbackConnection.connect(new Callback<Void>() {

            public void onFailure(Throwable value) {
                ChatMqttClient.mqttTypeStatus = 0;
                LogBuffer.logError("Elva", "connect onFailure! mqttTypeStatus:" + mqttTypeStatus);
                value.printStackTrace();
                disconnectSafely();
            }

            public void onSuccess(Void value) {
                ChatMqttClient.mqttTypeStatus = 1;
                LogBuffer.getInstance().printDebug("Elva connect onSuccess! mqttTypeStatus:" + mqttTypeStatus);
            }
        });
        // mqttReady is set as soon as the connect is requested, before its outcome is known.
        if (fromLogin) {
            setMqttReady(true);
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public final void disconnect() {
        // Nothing to do when no connection is held, which also makes repeated calls harmless.
        if (callbackConnection == null) {
            return;
        }
        connected = false;
        // The disconnect is asynchronous; statuses 8 and 7 are written later by its callback.
        callbackConnection.disconnect(new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                ChatMqttClient.mqttTypeStatus = 8;
                LogBuffer.getInstance().printDebug("Elva mqtt disconnect onSuccess mqttTypeStatus:" + mqttTypeStatus);
            }

            @Override
            public void onFailure(Throwable value) {
                ChatMqttClient.mqttTypeStatus = 7;
                LogBuffer.getInstance().printDebug("Elva mqtt disconnect onFailure mqttTypeStatus:" + mqttTypeStatus);
            }
        });
        // The reference is cleared without waiting for the callback, so sendToServer stops
        // publishing at once and the next connect creates a new connection.
        callbackConnection = null;
    }

    public final void doConnect(boolean fromLogin) {
        // The progress bar is hidden here only when a connection already exists; on the connect
        // path handleLoginResponse hides it once a login reply arrives. MqttPushManager is marked
        // unconnected even when the early return is taken.
        showProgress();
        MqttPushManager.setConnected(false);
        if (connected && callbackConnection != null) {
            hideProgress();
            return;
        }
        String appId = SupportSdk.getInstance().getSettings().getAppId();
        String storedUserId = SupportSdk.getInstance().getStorage().getStoredUserId();
        // A null or empty stored id falls back to the event tracker id.
        if (storedUserId == null || storedUserId.equals("")) {
            storedUserId = SupportSdk.getInstance().getEventTracker().getTrackerId();
        }
        // With useEventTrackerId the tracker id always names the topics, while storedUserId is
        // still what createMqttClient receives.
        if (SupportSdk.getInstance().useEventTrackerId) {
            topicPaths = new TopicPaths(SupportSdk.getInstance().getEventTracker().getTrackerId(), appId);
        } else {
            topicPaths = new TopicPaths(storedUserId, appId);
        }
        try {
            // this.fromLogin goes to sendLoginMessage and the parameter to connect. Order matters:
            // connect replaces callbackConnection, subscribe then uses it, and the login command
            // follows only from subscribe's success callback.
            MQTT mqtt = MqttPushManager.createMqttClient(topicPaths, appId, storedUserId);
            MqttPushManager.sendLoginMessage(this.fromLogin, fromLogin);
            connect(mqtt, fromLogin);
            subscribe();
        } catch (Exception value) {
            // A failure while creating or connecting is only printed; connected stays false and
            // the progress bar stays shown.
            value.printStackTrace();
        }
    }

    public final void handleLoginResponse(String id, JsonWrapper valueForQuery) {
        // Called with the command name "login" as id; the progress bar is hidden even when no
        // request is waiting, and a waiting one is answered and then removed.
        hideProgress();
        TaskCallback callback = pendingCallbacks.get(id);
        if (callback != null) {
            mqttTypeStatus = 5;
            LogBuffer.getInstance().printDebug("Elva Mqtt responseLogin mqttTypeStatus:" + mqttTypeStatus);
            callback.onResult(valueForQuery);
            pendingCallbacks.remove(id);
        }
    }

    public final void handlePrivateChat(String id, JsonWrapper valueForQuery) {
        // Unlike login, the callback stays registered, so every later chat.private message reaches
        // the same request.
        TaskCallback callback = pendingCallbacks.get(id);
        if (callback != null) {
            callback.onResult(valueForQuery);
        }
    }

    public final void showProgress() {
        // The activity, the fragment, both or neither may be present; each one present is updated.
        ChatMainActivity activity = ActivityHolder.getChatMainActivity();
        ChatMainFragment fragment = ActivityHolder.getChatMainFragment();
        if (activity != null) {
            activity.showProgressBarLoading();
        }
        if (fragment != null) {
            fragment.setShowProgressBarLoading();
        }
    }

    public final void hideProgress() {
        ChatMainActivity activity = ActivityHolder.getChatMainActivity();
        ChatMainFragment fragment = ActivityHolder.getChatMainFragment();
        if (activity != null) {
            activity.hideProgressBarLoading();
        }
        if (fragment != null) {
            fragment.setHideProgressBarLoading();
        }
    }

    public final void handleMessage(Map<String, Object> map) {
        ChatMainActivity activity = ActivityHolder.getChatMainActivity();
        ChatMainFragment fragment = ActivityHolder.getChatMainFragment();
        // Runs when the map is null or when neither the chat activity nor its fragment is present
        // (&& binds tighter than ||). Then only the commands alice.message.complete and logout
        // have an effect, a disconnect; a pushChat arriving with no chat screen open is dropped.
        if (map == null || activity == null && fragment == null) {
            if (map != null) {
                String cmd = (String) map.get("cmd");
                if (cmd == null) {
                    return;
                }
                if (cmd.equals("alice.message.complete") || cmd.equals("logout")) {
                    disconnectSafely();
                }
            }
            return;
        }
        // A params value of another type throws ClassCastException here, which the catch in
        // onPublish logs.
        JsonWrapper params = (JsonWrapper) map.get("params");
        String cmd = (String) map.get("cmd");
        if (StringUtils.isEmpty(cmd)) {
            return;
        }
        // The push commands go to MqttPushManager together with the screens; chat.private, login
        // and, through default, any other command are matched against pendingCallbacks by the
        // command name.
        switch (cmd) {
            case "pushWithdraw":
                MqttPushManager.handleWithdraw(activity, fragment, params);
                return;
            case "pushFormChat":
                MqttPushManager.handleIncomingMessage(activity, fragment, params);
                return;
            case "chat.private":
                handlePrivateChat(cmd, params);
                return;
            case "pushOverflagChat":
                MqttPushManager.handleStoreReview(activity, fragment, params);
                return;
            case "login":
                handleLoginResponse(cmd, params);
                return;
            case "pushChat":
                MqttPushManager.handleReplyMessage(activity, fragment, params);
                return;
            default:
                dispatchToCallback(cmd, params);
        }
    }

    /**
     * Disconnects from MQTT only if there is a current activity and the
     * network check passes.
     */
    public void disconnectSafely() {
        Activity context = ActivityHolder.getCurrentActivity();
        if (context != null && MqttPushManager.isNetworkAvailable(context)) {
            disconnect();
        }
    }

    /**
     * Connects again only if there is a current activity and the
     * network check passes.
     */
    public void relogin(boolean fromLogin) {
        Activity context = ActivityHolder.getCurrentActivity();
        if (context != null && MqttPushManager.isNetworkAvailable(context)) {
            this.fromLogin = fromLogin;
            doConnect(false);
        }
    }

    /**
     * Drops the current connection reference and connects again unless
     * the client is already marked ready.
     */
    public void restart(boolean fromLogin) {
        // The old connection is not asked to close; only the reference is dropped, so the
        // disconnect at the start of connect finds nothing to close. doConnect(true) then makes
        // connect set mqttReady.
        this.fromLogin = fromLogin;
        connected = false;
        callbackConnection = null;
        if (!isMqttReady()) {
            doConnect(true);
        }
    }

    public void register(TaskCallback task) {
        // Logout requests are never registered, so no reply can reach them; others are keyed by
        // id, and a second task with the same id replaces the first.
        if (task instanceof LogoutRequest) {
            return;
        }
        pendingCallbacks.put(task.getId(), task);
    }

    public final void subscribe() {
        // Subscribes to the wildcard topic under the base path at QoS at-most-once;
        // callbackConnection must be non-null, as doConnect ensures by calling connect just
        // before.
        Topic[] topics = {new Topic(topicPaths.getSubscribeTopic(), QoS.AT_MOST_ONCE)};
        callbackConnection.subscribe(topics, new Callback<byte[]>() {

            // A failed subscribe only logs, so no login command follows and the connection stays
            // without a session.
            public void onFailure(Throwable value) {
                ChatMqttClient.mqttTypeStatus = 2;
                LogBuffer.getInstance().printDebug("Elva subscribe.onSuccess 订阅主题失败!" + value.getMessage() + "mqttTypeStatus:" + mqttTypeStatus);
                value.printStackTrace();
            }

            public void onSuccess(byte[] value) {
                ChatMqttClient.mqttTypeStatus = 3;
                LogBuffer.getInstance().printDebug("Elva subscribe.onSuccess 订阅主题成功..." + ChatMqttClient.getTopicPaths(ChatMqttClient.this).getSubscribeTopic() + " mqttTypeStatus:" + mqttTypeStatus);
                ChatMqttClient.sendLogin(ChatMqttClient.this);
            }
        });
    }

    public final void sendLoginCommand() {
        // Status 4 is recorded even when nothing is sent, because without an earlier setLoggedIn
        // the method returns here.
        mqttTypeStatus = 4;
        LogBuffer.getInstance().printDebug("Elva sendLoginCommand! mqttTypeStatus:" + mqttTypeStatus);
        if (!loggedIn) {
            return;
        }
        Map<String, Object> params = MqttPushManager.buildLoginParams(fromLogin);
        if (params != null) {
            // A ChatMessageRequest is the one task sendToServer publishes while connected is still
            // false. It is sent first and registered afterwards under its id, so a reply is
            // matched only if that id equals the reply's cmd.
            TaskCallback task = new ChatMessageRequest(params);
            sendToServer(task);
            pendingCallbacks.put(task.getId(), task);
        }
    }

    public final void dispatchToCallback(String id, JsonWrapper params) {
        // Walks every entry, but since map keys are unique at most one callback runs; a null value
        // is skipped, yet its key is still removed.
        if (pendingCallbacks.containsKey(id)) {
            for (Map.Entry<String, TaskCallback> entry : pendingCallbacks.entrySet()) {
                if (entry.getKey().equals(id) && entry.getValue() != null) {
                    entry.getValue().onResult(params);
                }
            }
            pendingCallbacks.remove(id);
        }
    }

    public static /* synthetic */ void dispatchMessage(ChatMqttClient client, Map map) {
        // Lets MessageListener hand a parsed payload to handleMessage on this instance.
        client.handleMessage(map);
    }

    public void sendToServer(TaskCallback task) {
        // Silently drops the task when no connection is held; while not connected, everything but
        // a ChatMessageRequest is dropped too.
        if (callbackConnection == null) {
            return;
        }
        if (!connected && !(task instanceof ChatMessageRequest)) {
            return;
        }
        // The body is serialised to JSON and published to the base topic plus "/" plus the task
        // id; base topic/a1/u9 and id 42 give topic/a1/u9/42.
        String json = FileHelper.mapToJson(task.getBody());
        LogBuffer.getInstance().printDebug("Elva sendToServer topic:" + topicPaths.getBaseTopic() + "/" + task.getId());
        LogBuffer.getInstance().printDebug("Elva sendToServer json:" + json);
        try {
            // Published at most once and not retained; getBytes uses the platform's default
            // charset.
            callbackConnection.publish(topicPaths.getBaseTopic() + "/" + task.getId(), json.getBytes(), QoS.AT_MOST_ONCE, false, new Callback<Void>() {
                @Override
                public void onFailure(Throwable throwable) {
                    LogBuffer.getInstance().printDebug("Elva sendToServer onFailure " + task.getId());
                    throwable.printStackTrace();
                }

                @Override
                public void onSuccess(Void aVoid) {
                    LogBuffer.getInstance().printDebug("Elva sendToServer onSuccess " + task.getId());
                    // A logout leads to a disconnect only after its publish succeeds, so the
                    // request is sent before the link is closed.
                    if (task instanceof LogoutRequest) {
                        disconnectSafely();
                    }
                }
            });
        } catch (IllegalStateException e) {
            // An IllegalStateException from publish leads to disconnectSafely; other exceptions
            // are only printed.
            e.printStackTrace();
            disconnectSafely();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLoggedIn() {
        loggedIn = true;
    }

    public String getConnectionState() {
        // Returns "disconnect" when not connected and an empty string otherwise; there is no
        // separate label for a live link.
        if (!connected) {
            return "disconnect";
        }
        return "";
    }

    /**
     * Receives connection events and incoming publishes for the connection built in connect.
     */
    public class MessageListener implements Listener {

        public void onDisconnected() {
            // Every drop clears connected and sets status 0. Once disconnectCount, which
            // onConnected raises, is above 5, a drop also calls disconnectSafely: from the drop
            // after the sixth successful connect onwards.
            ChatMqttClient.mqttTypeStatus = 0;
            ChatMqttClient.setConnected(ChatMqttClient.this, false);
            LogBuffer.logError("Elva", "MsgListener onDisconnected mqttTypeStatus:" + mqttTypeStatus);
            if (ChatMqttClient.getDisconnectCount(ChatMqttClient.this) > 5) {
                disconnectSafely();
            }
        }

        public void onConnected() {
            ChatMqttClient.mqttTypeStatus = 1;
            LogBuffer.logError("Elva", "MsgListener onConnected mqttTypeStatus:" + mqttTypeStatus);
            ChatMqttClient.setConnected(ChatMqttClient.this, true);
            ChatMqttClient.incrementDisconnects(ChatMqttClient.this);
        }

        public void onFailure(Throwable value) {
            // Listener-level failures are only logged; connected and the status are left as they
            // were.
            LogBuffer.getInstance().printDebug("Elva Mqtt onPublish Listener onFailure" + value.getMessage());
        }

        public void onPublish(UTF8Buffer topic, Buffer body, Runnable ack) {
            LogBuffer.logError("SUPPORT", "Elva Mqtt onPublish Listener 接收成功! topic : " + topic.toString() + " ------ message : " + new String(body.toByteArray()));
            try {
                // Acknowledges before parsing, so a message is acked even when parsing or handling
                // then throws; those errors are logged and swallowed, and a null parse result is
                // ignored.
                ack.run();
                Map<String, Object> payload = MqttPushManager.parsePublish(topic, body);
                if (payload != null) {
                    dispatchMessage(ChatMqttClient.this, payload);
                }
            } catch (Exception value) {
                LogBuffer.getInstance().printDebug("Elva Mqtt onPublish response error:" + value.getMessage());
                value.printStackTrace();
            }
        }
    }
}
