/*
 * Holds the per-request state that concrete requests share: the target URL, a header map, an
 * extras map, the OkHttp client that will run the call, and a request id. The id is a fresh random
 * UUID by default. Subclasses copy the headers into an OkHttp Request.Builder through applyHeaders
 * before they build the call.
 */
package request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class BaseRequest {
    public String requestId = null;
    public final Map<String, String> headers = new HashMap<>();
    public String url = null;
    public Map<String, Object> extras;
    public OkHttpClient client;

    public BaseRequest(OkHttpClient client) {
        this.client = client;
        // The id goes through the setter, so each instance starts with its own random id; callers
        // may overwrite it later.
        setRequestId(UUID.randomUUID().toString());
    }


    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * Uses addHeader, so headers already on the builder are kept and these are appended. A null
     * builder is ignored.
     */
    public void applyHeaders(Request.Builder builder) {
        if (builder == null) {
            return;
        }
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();

                // Entries with a null or empty name are skipped.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = entry.getValue();
                // A null value is sent as an empty header value instead of being passed on as
                // null.
                if (value == null) {
                    value = "";
                }
                builder.addHeader(key, value);
            }
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

}
