/*
 * Wraps an org.json JSONObject behind getters that return null, or an empty list, instead of
 * throwing. Each getter first checks has for the key and then reads it, printing and swallowing
 * any JSONException, so callers see a missing key and a wrong-typed value the same way.
 */
package app.daltelio.chat2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
    public JSONObject json;
    public String raw;

    public JsonWrapper(JSONObject json) {
        // json must not be null, since toString is called on it; raw is a snapshot taken here and
        // does not follow later changes to json.
        this.json = json;
        this.raw = json.toString();
    }

    public String getRawJson() {
        return raw;
    }

    public boolean has(String keyPath) {
        try {
            // Checks one top-level key; a dotted name is not split into a path.
            return json.has(keyPath);
        } catch (Exception value) {
            value.printStackTrace();
            return false;
        }
    }

    public String getString(String keyPath) {
        if (!has(keyPath)) {
            return null;
        }
        try {
            return json.getString(keyPath);
        } catch (JSONException value) {
            value.printStackTrace();
            return null;
        }
    }

    public Long getLong(String keyPath) {
        if (!has(keyPath)) {
            return null;
        }
        try {
            return json.getLong(keyPath);
        } catch (JSONException value) {
            value.printStackTrace();
            return null;
        }
    }

    public Integer getInt(String keyPath) {
        // A value org.json cannot turn into an int, such as a non-numeric string, gives null.
        if (!has(keyPath)) {
            return null;
        }
        try {
            return json.getInt(keyPath);
        } catch (JSONException value) {
            value.printStackTrace();
            return null;
        }
    }

    public List<JsonWrapper> getList(String keyPath) {
        List<JsonWrapper> result = new ArrayList<>();
        if (!has(keyPath)) {
            return result;
        }
        try {
            // Each element must be an object. At the first one that is not, the exception ends the
            // loop and the wrappers read so far are returned, so [{…},{…},3] yields two.
            JSONArray array = json.getJSONArray(keyPath);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    result.add(new JsonWrapper(array.getJSONObject(i)));
                }
            }
        } catch (JSONException value) {
            value.printStackTrace();
        }
        return result;
    }

    public JsonWrapper getObject(String keyPath) {
        if (!has(keyPath)) {
            return null;
        }
        try {
            return new JsonWrapper(json.getJSONObject(keyPath));
        } catch (JSONException value) {
            value.printStackTrace();
            return null;
        }
    }
}
