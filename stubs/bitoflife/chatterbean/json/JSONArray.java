/*
 * Stand-in for ChatterBean's bundled copy of org.json's JSONArray (bitoflife.chatterbean.json):
 * the platform's org.json class under that name. Only the members the app calls.
 */
package bitoflife.chatterbean.json;

import org.json.JSONException;

public class JSONArray extends org.json.JSONArray {
    public JSONArray() {
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        return new JSONObject(super.getJSONObject(index).toString());
    }
}
