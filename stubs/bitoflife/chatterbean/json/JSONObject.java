/*
 * Stand-in for ChatterBean's bundled copy of org.json's JSONObject (bitoflife.chatterbean.json):
 * the platform's org.json class under that name. Only the constructors the app calls.
 */
package bitoflife.chatterbean.json;

import org.json.JSONException;

public class JSONObject extends org.json.JSONObject {
    public JSONObject() {
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        return new JSONArray(super.getJSONArray(name).toString());
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        return new JSONObject(super.getJSONObject(name).toString());
    }
}
