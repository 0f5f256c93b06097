package request;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds request bodies for the API.
 */
public final class RequestBodyFactory {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private RequestBodyFactory() {
    }

    /** The parameters as a JSON object body. */
    public static RequestBody create(Map<String, ?> params) {
        return RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
    }
}
