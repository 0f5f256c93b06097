/*
 * Builds a request with action "alice.chat.read" that carries one "time" parameter. The server's
 * reply is ignored.
 */
package chat.message;

import java.util.HashMap;

import app.daltelio.chat2.JsonWrapper;
import chat.base.TaskCallback;

public final class ReadReceiptRequest extends TaskCallback {
    public ReadReceiptRequest(String time) {
        params = new HashMap<String, Object>();
        params.put("time", time);
        this.action = "alice.chat.read";
    }

    @Override
    public void process(JsonWrapper jsonResp) {
    }
}
