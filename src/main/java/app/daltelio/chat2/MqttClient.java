/*
 * Keeps an MQTT connection over the fusesource callback API through one shared instance, and
 * reports its progress in the static mqttTypeStatus code. connectToBroker derives topic paths and
 * a client from SupportSdk settings. connectWith closes any earlier connection and connects with
 * MqttListener attached, and subscribeTopic subscribes to one topic at QoS AT_MOST_ONCE. Incoming
 * publishes pass from MqttListener.onPublish through MqttPushManager.parsePublish into
 * handleMessage, while onForeground, restart, reconnect and stop drive the lifecycle.
 */
package app.daltelio.chat2;

import android.app.Activity;

import java.util.Map;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

import core.SupportSdk;
import app.garrimex.upload.ChatUtils;
import app.garrimex.upload.LogBuffer;
import app.garrimex.upload.MqttPushManager;
import chatbot.ui.list.ActivityHolder;

public class MqttClient {
    /**
     * Progress code shared across instances. This class sets 0 on disconnect or failed connect, 1
     * on connect, 2 or 3 on failed or successful subscribe, and 7 or 8 on failed or successful
     * disconnect.
     */
    public static int mqttTypeStatus;
    public static boolean running;
    /**
     * Set true only by MqttListener.onConnected; connectToBroker returns early only while this is
     * true and a connection object exists.
     */
    public boolean connected;
    /**
     * Counts onConnected calls and is never reset in this class; once it passes 5, every later
     * disconnect event calls reconnect.
     */
    public int retryCount;
    public CallbackConnection callbackConnection;
    /**
     * Rebuilt on each connectToBroker; subscribeTopic reads it, so it must be set before
     * subscribing.
     */
    public TopicPaths topicPaworthyConfig;
    /**
     * Set by connectWith when an explicit start is requested; restart connects only while it is
     * false, and only setStarted(false) clears it.
     */
    public static boolean started;
    public static String clientId;
    public static int pendingMessageCount;

    public static boolean isPushRunning() {
        return running;
    }

    public static void setPushRunning(boolean running) {
        MqttClient.running = running;
    }

    public static boolean isStarted() {
        return started;
    }

    public static int setMqttTypeStatus(int arg) {
        mqttTypeStatus = arg;
        return arg;
    }

    public static int getMqttTypeStatus() {
        return mqttTypeStatus;
    }

    public static void setStarted(boolean started) {
        MqttClient.started = started;
    }

    /**
     * The holder class creates the single instance on first access through class initialization.
     */
    public static synchronized MqttClient getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void setClientId(String string) {
        clientId = string;
    }

    public static String getClientId() {
        return clientId;
    }

    public class MqttListener implements Listener {

        @Override
        public void onConnected() {
            MqttClient.setMqttTypeStatus(1);
            LogBuffer.logError("Nuvo", "ABFaqNetMQTT MsgListener onConnected mqttTypeStatus:" + MqttClient.getMqttTypeStatus());
            MqttClient.this.connected = true;
            MqttClient.this.retryCount++;
        }

        @Override
        public void onDisconnected() {
            MqttClient.setMqttTypeStatus(0);
            MqttClient.this.connected = false;
            LogBuffer.logError("Nuvo", "ABFaqNetMQTT MsgListener onDisconnected mqttTypeStatus:" + MqttClient.getMqttTypeStatus());
            // Give up on the connection after more than five successful connects
            if(MqttClient.this.retryCount > 5) {
                // reconnect only disconnects, and only while an activity is shown and the network
                // is up; no new connect is started from here.
                MqttClient.this.reconnect();
            }
        }

        @Override
        public void onFailure(Throwable e) {
            LogBuffer.getInstance().printDebug("Nuvo ABFaqNetMQTT Mqtt onPublish Listener onFailure" + e.getMessage());
        }

        @Override
        public void onPublish(UTF8Buffer topic, Buffer payload, Runnable onComplete) {
            LogBuffer.getInstance().printDebug("Nuvo ABFaqNetMQTT Mqtt onPublish Listener 接收成功! topic : " + topic.toString() + " ------ message : " + new String(payload.toByteArray()));
            try {
                // Acknowledges the message to the library before parsing, so a message that fails
                // to parse or handle is still completed.
                onComplete.run();
                Map<String, Object> data = MqttPushManager.parsePublish(topic, payload);
                if(data != null) {
                    MqttClient.this.handleMessage(data);
                }
            }
            catch(Exception e) {
                LogBuffer.getInstance().printDebug("Nuvo ABFaqNetMQTT Mqtt onPublish response error:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public static class InstanceHolder {
        public static final MqttClient instance = new MqttClient();

        public static MqttClient getInstance() {
            return instance;
        }
    }

    public final void connectWith(MQTT mqtt, boolean requireExplicitStart) {
        // Closing any earlier connection first means only one connection stays listening;
        // disconnect also clears callbackConnection before it is replaced below.
        MqttClient.this.disconnect();
        CallbackConnection connection = mqtt.callbackConnection();
        MqttClient.this.callbackConnection = connection;
        connection.listener(new MqttListener());
        connection.connect(new Callback<Void>() {
            @Override
            public void onFailure(Throwable e) {
                MqttClient.setMqttTypeStatus(0);
                LogBuffer.logError("Nuvo", "ABFaqNetMQTT connect onFailure! mqttTypeStatus:" + MqttClient.getMqttTypeStatus());
                e.printStackTrace();
                // A failed connect hands over to reconnect, which closes this connection when an
                // activity and network are present.
                MqttClient.this.reconnect();
            }

            @Override
            public void onSuccess(Void value) {
                MqttClient.setMqttTypeStatus(1);
                LogBuffer.getInstance().printDebug("Nuvo ABFaqNetMQTT connect onSuccess! mqttTypeStatus:" + MqttClient.getMqttTypeStatus());
            }

        });
        // started is set as soon as the connect is requested, not on success, so a failed connect
        // still blocks restart.
        if(requireExplicitStart) {
            MqttClient.setStarted(true);
        }
    }

    public final void disconnect() {
        if(MqttClient.this.callbackConnection != null) {
            MqttClient.this.connected = false;
            // Status codes 7 and 8 arrive asynchronously; the field is cleared right away below,
            // without waiting for this callback.
            MqttClient.this.callbackConnection.disconnect(new Callback<Void>() {
                @Override
                public void onFailure(Throwable e) {
                    MqttClient.setMqttTypeStatus(7);
                    LogBuffer.getInstance().printDebug("Nuvo ABFaqNetMQTT mqtt disconnect onFailure mqttTypeStatus:" + MqttClient.getMqttTypeStatus());
                }

                @Override
                public void onSuccess(Void value) {
                    MqttClient.setMqttTypeStatus(8);
                    LogBuffer.getInstance().printDebug("Nuvo ABFaqNetMQTT mqtt disconnect onSuccess mqttTypeStatus:" + MqttClient.getMqttTypeStatus());
                }

            });
            MqttClient.this.callbackConnection = null;
        }
    }

    // Drops the current connection while an activity is shown and the network is up
    public void reconnect() {
        Activity currentActivity = ActivityHolder.getActivity();
        if(currentActivity != null && MqttPushManager.isNetworkAvailable(currentActivity)) {
            MqttClient.this.disconnect();
        }
    }

    public final void connectToBroker(boolean requireExplicitStart) {
        // A connection that exists but has not yet reported onConnected does not stop a new
        // attempt; connectWith then closes it and starts over.
        if(MqttClient.this.connected && MqttClient.this.callbackConnection != null) {
            return;
        }
        String appToken = SupportSdk.getInstance().getSettings().getAppKey();
        String userId = SupportSdk.getInstance().getStorage().getSessionId();
        if(userId == null || userId.equals("")) {
            userId = SupportSdk.getInstance().getEventTracker().getDeviceId();
        }

        // With encryption on, topic paths always use the device id, while createFaqClient below
        // still receives userId, which may be the session id.
        if(SupportSdk.getInstance().useEncryption) {
            MqttClient.this.topicPaworthyConfig = new TopicPaths(SupportSdk.getInstance().getEventTracker().getDeviceId(), appToken);
        }
        else {
            MqttClient.this.topicPaworthyConfig = new TopicPaths(userId, appToken);
        }

        try {
            MQTT mqtt = MqttPushManager.createFaqClient(appToken, userId);
            if(mqtt != null) {
                MqttClient.this.connectWith(mqtt, requireExplicitStart);
                // Subscribes right after the connect request, without waiting for its onSuccess
                // callback.
                MqttClient.this.subscribeTopic();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public final void subscribeTopic() {
        // Needs topicPaworthyConfig and callbackConnection to be set, as connectToBroker does;
        // called on its own before a connect, it throws NullPointerException.
        Topic topic = new Topic(MqttClient.this.topicPaworthyConfig.getSubscribeTopic(), QoS.AT_MOST_ONCE);
        Topic[] topicArray = new Topic[]{topic};
        MqttClient.this.callbackConnection.subscribe(topicArray, new Callback<byte[]>() {
            @Override
            public void onFailure(Throwable e) {
                MqttClient.setMqttTypeStatus(2);
                LogBuffer.getInstance().printDebug("Nuvo ABFaqNetMQTT subscribe.onSuccess 订阅主题失败!" + e.getMessage() + "mqttTypeStatus:" + MqttClient.getMqttTypeStatus());
                e.printStackTrace();
            }

            @Override
            public void onSuccess(byte[] grantedQos) {
                MqttClient.setMqttTypeStatus(3);
                LogBuffer.getInstance().printDebug("Nuvo ABFaqNetMQTT subscribe.onSuccess 订阅主题成功..." + MqttClient.this.topicPaworthyConfig.getSubscribeTopic() + " mqttTypeStatus:" + MqttClient.getMqttTypeStatus());
            }

        });
    }

    public void restart() {
        // The old connection is disconnected and forgotten. The connect below sets
        // started, so later restarts do nothing until setStarted(false) is called.
        MqttClient.this.disconnect();
        MqttClient.this.connected = false;
        MqttClient.this.callbackConnection = null;
        if(!MqttClient.isStarted()) {
            MqttClient.this.connectToBroker(true);
        }
    }

    public final void handleMessage(Map<String, Object> data) {
        if(data != null) {
            // A params value that is not a JsonWrapper throws ClassCastException; when called from
            // onPublish, that exception is caught and logged there.
            JsonWrapper params = (JsonWrapper)data.get("params");
            String cmd = (String)data.get("cmd");
            // Only a pushSdkMessage command whose params has type 1 triggers the foreground
            // notice; every other message is ignored.
            if(!ChatUtils.isEmpty(cmd) && cmd.equals("pushSdkMessage") && params != null && params.has("type") && params.getInt("type").intValue() == 1) {
                MqttPushManager.notifyFaqForeground();
            }
        }
    }

    public void onForeground() {
        Activity currentActivity = ActivityHolder.getActivity();
        if(currentActivity != null && MqttPushManager.isNetworkAvailable(currentActivity)) {
            // Passing false leaves started untouched, so a later restart can still connect.
            MqttClient.this.connectToBroker(false);
        }
    }

    public void stop() {
        // Only disconnects; started and retryCount keep their values, so restart after stop still
        // does nothing while started is true.
        disconnect();
    }

    public String getConnectionStatus() {
        return !MqttClient.this.connected ? "disconnect" : "";
    }

    public static void setPendingMessageCount(int pendingMessageCount) {
        MqttClient.pendingMessageCount = pendingMessageCount;
    }

    public static int getPendingMessageCount() {
        return MqttClient.pendingMessageCount;
    }
}
