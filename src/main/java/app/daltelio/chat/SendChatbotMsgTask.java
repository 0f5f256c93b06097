/*
 * Posts one chatbot reply, given as JSON text, over HTTPS to a chatbot endpoint, together with
 * app, language, device and player data. It runs as a Runnable off the calling thread, and the
 * response is only printed.
 */
package app.daltelio.chat;

import android.text.TextUtils;

import org.json.JSONObject;

import app.garrimex.upload.AppConstants;
import app.garrimex.upload.ChatUtils;
import app.garrimex.upload.HttpSender;
import app.daltelio.chat2.ChatMqttClient;
import core.SupportSdk;
import help.data.AppDataStore;

public class SendChatbotMsgTask implements Runnable {
    public String requestJson;

    public SendChatbotMsgTask(String requestJson) {
        this.requestJson = requestJson;
    }

    @Override
    public void run() {
        try {
            String responseStr = postRequest();
            if (TextUtils.isEmpty(responseStr)) {
                return;
            }
            System.out.println("Elva SendChatbotMsgTask responseStr:" + responseStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host comes from ChatMqttClient.getSessionToken, with a fixed host used when that is
     * empty, and the player id falls back to the device id. Returns "" on any exception, including
     * requestJson that is not a JSON object, and run treats "" as no response.
     */
    public final String postRequest() {
        String host = ChatMqttClient.getSessionToken();
        if (ChatUtils.isEmpty(host)){
            host = "service.example";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("https://").append(host).append("/elva/api/sdk/chatbot");
        String playerId = SupportSdk.getInstance().getStorage().getPlayerId();
        if (ChatUtils.isEmpty(playerId)){
            playerId = SupportSdk.getInstance().getEventTracker().getDeviceId();
        }

        try {
            JSONObject json = new JSONObject();
            json.put("appId", SupportSdk.getInstance().getSettings().getAppId());
            json.put("language", AppDataStore.getInstance().resolveLanguage());
            json.put("deviceId", SupportSdk.getInstance().getEventTracker().getDeviceId());
            json.put("playerId", playerId);
            json.put("platform", 2);
            json.put("sdkVersion", AppConstants.version);
            json.put("sdkVersionDetail", AppConstants.buildVersion);
            json.put("message", new JSONObject(requestJson));
            HttpSender httpSender = new HttpSender(builder.toString());
            httpSender.sendJson(json);
            return httpSender.getResponse();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
