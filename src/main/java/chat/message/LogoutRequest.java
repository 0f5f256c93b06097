/*
 * Sends the "logout" command with feedback, a type and the session messages, then on reply sets
 * the MQTT client status and disconnects it.
 */
package chat.message;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.garrimex.upload.LogBuffer;
import app.daltelio.chat2.ChatMqttClient;
import app.daltelio.chat2.JsonWrapper;
import chat.base.TaskCallback;
import help.data.AppDataStore;

public final class LogoutRequest extends TaskCallback {
    public LogoutRequest(int type, String feedback, JSONArray sessionMsgs, JSONArray tags) {
        this.params = new HashMap();
        this.params.put("feedback", feedback);
        this.params.put("type", type);
        this.params.put("session_msgs", sessionMsgs);
        // Only type 1 carries gameinfo; tags are sent only when the array is non-empty.
        if (type == 1) {
            this.params.put("gameinfo", buildGameInfo());
        }
        if (tags != null && tags.length() > 0) {
            this.params.put("tags", tags);
        }
        this.command = "logout";
        // The log buffer is cleared when the request is built, before any reply arrives.
        LogBuffer.clearLogs();
    }

    @Override
    public void handleResponse(JsonWrapper jsonWrapper) {
        // The status is set to 6 and logged before disconnectSafely is called.
        ChatMqttClient.mqttTypeStatus = 6;
        LogBuffer.getInstance().printDebug("Elva CBLogoutCommand handleResponse mqttTypeStatus:" + ChatMqttClient.mqttTypeStatus);
        ChatMqttClient.getInstance().disconnectSafely();
    }

    public final JSONObject buildGameInfo() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("platform", "android");
            jSONObject.put("language", AppDataStore.getInstance().resolveLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }
}
