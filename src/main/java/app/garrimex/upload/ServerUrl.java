package app.garrimex.upload;

import android.app.Activity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.daltelio.chat2.ChatMqttClient;
import core.SupportSdk;
import help.data.AppDataStore;
import model.ElvaConfig;

/**
 * The help centre's addresses and the SDK's init call. The code names the help centre's hosts; the
 * system property ekko.help.baseUrl (e.g. http://127.0.0.1:PORT/) points every request at another
 * server instead, keeping the path, and ekko.help.mqtt (tcp://HOST:PORT) the chat's MQTT broker.
 */
public class ServerUrl {
    public static final String INIT_URL = "https://support.example/elva/api/initget";

    public final Activity activity;

    public ServerUrl(Activity activity) {
        this.activity = activity;
    }

    public static ServerUrl from(Activity activity) {
        return new ServerUrl(activity);
    }

    /** The init endpoint, as the setting points it. */
    public String getUrl() {
        return resolve(INIT_URL);
    }

    /** url with its scheme and host replaced by ekko.help.baseUrl when that is set. */
    public static String resolve(String url) {
        String base = System.getProperty("ekko.help.baseUrl");
        if (url == null || base == null || base.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return (base.endsWith("/") ? base : base + "/") + (path < 0 ? "" : url.substring(path + 1));
    }

    /**
     * Posts the SDK's init request and stores the answer: the robot, the FAQ addresses and the MQTT
     * broker. Then the SDK sets up its downloads, its bot and polling (sendInitRequest), fetches
     * the FAQ and reports init done.
     */
    public static void init(String url, String deviceId) throws Exception {
        SupportSdk sdk = SupportSdk.getInstance();
        JSONObject request = new JSONObject();
        request.put("appId", sdk.getSettings().getAppId());
        request.put("deviceId", deviceId);
        request.put("platform", 2);
        request.put("language", AppDataStore.getInstance().resolveLanguage());
        request.put("sdkVersion", AppConstants.version);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = connection.getOutputStream()) {
            os.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        String text;
        try (InputStream in = connection.getInputStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject answer = new JSONObject(text);
        if (!answer.optBoolean("flag")) {
            sdk.setAutoDismiss(true);
            return;
        }
        PrefsHelper.saveString("set_init_req_url", url);
        sdk.getSettings().setBotId(answer.optString("robotName"));
        if (answer.optJSONObject("evaluation") != null) {
            sdk.setConfig(ElvaConfig.from(answer.optJSONObject("evaluation")));
        }
        ChatMqttClient.setDeviceId(resolve(answer.optString("faqUrl")));
        ChatMqttClient.setFaqOpUrl(resolve(answer.optString("faqOpUrl")));
        ChatMqttClient.setUploadUrl(resolve(answer.optString("uploadUrl")));
        String mqtt = answer.optString("mqtt");
        if (!mqtt.isEmpty()) {
            URL broker = new URL(mqtt.replaceFirst("^[a-z]+://", "http://"));
            ChatMqttClient.setHost(broker.getHost());
            ChatMqttClient.port = broker.getPort();
        }
        sdk.getStorage().setInitDone(true);
        sdk.sendInitRequest();
        FaqLoader.fetchFaqFromServer();
        FaqLoader.submitFeedback(answer.optString("aimlServer"), AppDataStore.getInstance().resolveLanguage(),
                answer.optString("robotVersion"), answer.optString("faqKey"));
        sdk.notifyInitDone();
    }
}
