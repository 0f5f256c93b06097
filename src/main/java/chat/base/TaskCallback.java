package chat.base;

import java.util.HashMap;
import java.util.Map;

import app.daltelio.chat2.JsonWrapper;

/**
 * A request of the help centre's chat: its name (command, or action for the bot's requests), its
 * params and what it does with the answer. Its params go over MQTT on the user's topic plus the
 * name (ChatMqttClient.sendToServer); the answer, on a topic ending in the same name, comes back
 * through onResult.
 */
public abstract class TaskCallback {
    public Map<String, Object> params = new HashMap<>();
    public String command;
    public String action;
    public String reply;

    /** The request's name: its command, else its action. */
    public String getId() {
        return command != null ? command : action;
    }

    /** What goes over the wire: the params (the topic names the request). */
    public Map<String, Object> getBody() {
        return params;
    }

    /** The answer arrived. */
    public void onResult(JsonWrapper json) {
        handleResponse(json);
        process(json);
    }

    public void handleResponse(JsonWrapper json) {
    }

    public void process(JsonWrapper json) {
    }

    /** Handles an answer that was made here rather than sent (the bot's, or a stored one). */
    public void send(JsonWrapper json) {
        process(json);
    }

    public void sendRequest(JsonWrapper json) {
        process(json);
    }
}
