package chat.message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.daltelio.chat2.JsonWrapper;
import app.garrimex.upload.ImageCompressor;
import core.SupportSdk;

/**
 * Reads the chat's login answers and splits pushed texts into the messages the chat lists.
 */
public class MessageHandler {
    private static final Pattern URL = Pattern.compile("https?://\\S+");
    private static final MessageHandler INSTANCE = new MessageHandler();

    public static MessageHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the session the answer names; returns the id of its last message (0 when none).
     * login marks the answer to the chat's login, after which the user is stored.
     */
    public long handleRequest(JsonWrapper json, boolean login) {
        if (json.has("sessionId")) {
            SupportSdk.getInstance().getStorage().sessionId = json.getString("sessionId");
        }
        if (login) {
            SupportSdk.getInstance().getStorage().setInitDone(true);
        }
        Long msgId = json.has("msgId") ? json.getLong("msgId") : null;
        return msgId == null ? 0L : msgId;
    }

    /**
     * One message per part of msg: each picture link becomes its own picture message (imgFlag
     * "1"), the text between them text messages; all carry the given time.
     */
    public static List<Map<String, String>> splitImageMessages(String msg, long time) {
        List<Map<String, String>> out = new ArrayList<>();
        if (msg == null) {
            return out;
        }
        Matcher m = URL.matcher(msg);
        int last = 0;
        while (m.find()) {
            if (ImageCompressor.hasImageExtension(m.group())) {
                add(out, msg.substring(last, m.start()), "0", time);
                add(out, m.group(), "1", time);
                last = m.end();
            }
        }
        add(out, msg.substring(last), "0", time);
        return out;
    }

    private static void add(List<Map<String, String>> out, String text, String imgFlag, long time) {
        if (text.trim().isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("msg", text.trim());
        map.put("imgFlag", imgFlag);
        map.put("timeStamp", String.valueOf(time));
        out.add(map);
    }
}
