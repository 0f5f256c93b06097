/*
 * Sends a private chat message as "chat.private" with its text, image flag, timestamp and the
 * shared chatTags. The reply is then read to set client flags, update message status and hand off
 * log upload.
 */
package chat.message;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.garrimex.upload.ChatUtils;
import app.garrimex.upload.LogBuffer;
import app.garrimex.upload.MqttPushManager;
import app.chat.status.MessageStatusUpdater;
import app.daltelio.chat2.ChatMqttClient;
import app.daltelio.chat2.JsonWrapper;
import core.SupportSdk;
import chat.base.TaskCallback;

public class PrivateChatRequest extends TaskCallback {
    public PrivateChatRequest(String msg, String imgFlag, long timeStamp) {
        this.params = new HashMap();
        this.params.put("msg", msg);
        this.params.put("imgFlag", imgFlag);
        this.params.put("timeStamp", Long.valueOf(timeStamp));
        this.params.put("chatTags", ChatMqttClient.chatTags);
        this.command = "chat.private";
        // Pending logs are attached only to the first private message
        if (!SupportSdk.getInstance().checked) {
            // drainLogs empties the buffer; the shared checked flag is set even when no logs were
            // pending, so later requests skip this block.
            ArrayList logs = LogBuffer.drainLogs();
            if (logs != null && logs.size() > 0) {
                this.params.put("logs", ChatUtils.toJsonArrayString(logs));
            }
            SupportSdk.getInstance().checked = true;
        }
    }

    @Override
    public void handleResponse(JsonWrapper jsonWrapper) {
        if (jsonWrapper != null) {
            String rawJson = jsonWrapper.getRawJson();
            if (!ChatUtils.isBlank(rawJson)) {
                try {
                    JSONObject jSONObject = new JSONObject(rawJson);
                    boolean optBoolean = jSONObject.optBoolean("flag");
                    String optString = jSONObject.optString("state");
                    // A reply counts as success when flag is true or state is "ok"; for example
                    // {"state":"ok"} with requestCount 2 sets debugEnabled.
                    if (optBoolean || (!ChatUtils.isBlank(optString) && optString.equals("ok"))) {
                        if (ChatMqttClient.requestCount == 1) {
                            ChatMqttClient.offlineMode = true;
                        }
                        if (ChatMqttClient.requestCount == 2) {
                            ChatMqttClient.debugEnabled = true;
                        }
                        if (jsonWrapper.has("timeStamp")) {
                            // On success an echoed timeStamp is passed to
                            // MessageStatusUpdater.markFailed.
                            MessageStatusUpdater.markFailed(jsonWrapper.getString("timeStamp"));
                        }
                    }
                    // Runs whether or not the reply succeeded, but only when the raw JSON parsed;
                    // parse errors are printed and swallowed.
                    MqttPushManager.handleUploadLog(jsonWrapper);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
