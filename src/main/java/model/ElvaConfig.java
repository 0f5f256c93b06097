package model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The conversation rating's settings (SupportSdk.getConfig()), from the SDK's init answer: the
 * panel's title, the stars, the words for a good and a bad rating and the suggestions a user may
 * tick (EvaluationPanel).
 */
public class ElvaConfig {
    public String title = "";
    public int maxRating = 5;
    public String lovedText = "";
    public String hatedText = "";
    public List<ChatHistoryItem> items = new ArrayList<>();

    /** A suggestion: its value (id) and its text, as shown and sent with the rating. */
    public static class ChatHistoryItem {
        public int value;
        public String text;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getId() {
            return value;
        }

        public String getMsg() {
            return text;
        }
    }

    /** Reads {title, maxRating, lovedText, hatedText, items:[{value, text}]}. */
    public static ElvaConfig from(JSONObject json) {
        ElvaConfig config = new ElvaConfig();
        config.title = json.optString("title");
        config.maxRating = json.optInt("maxRating", 5);
        config.lovedText = json.optString("lovedText");
        config.hatedText = json.optString("hatedText");
        JSONArray items = json.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            ChatHistoryItem item = new ChatHistoryItem();
            item.setValue(items.optJSONObject(i).optInt("value"));
            item.setText(items.optJSONObject(i).optString("text"));
            config.items.add(item);
        }
        return config;
    }

    public String getTitle() {
        return title;
    }

    public int getMaxRating() {
        return maxRating;
    }

    public String getLovedText() {
        return lovedText;
    }

    public String getHatedText() {
        return hatedText;
    }

    public List<ChatHistoryItem> getItems() {
        return items;
    }
}
