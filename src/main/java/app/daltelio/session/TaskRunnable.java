package app.daltelio.session;

import app.daltelio.chat2.ChatMqttClient;
import chat.base.TaskCallback;

/**
 * Sends one chat request over MQTT, its answer routed back to it by its name.
 */
public class TaskRunnable implements Runnable {
    public final TaskCallback task;

    public TaskRunnable(TaskCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        ChatMqttClient client = ChatMqttClient.getInstance();
        client.register(task);
        client.sendToServer(task);
    }
}
