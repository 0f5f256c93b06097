/*
 * Builds an HTTP GET and sends it through the client inherited from BaseRequest, either blocking
 * with execute or asynchronously with enqueue. Both paths rebuild the URL from the stored string.
 * They copy the scheme, host, optional port and encoded path, merge the URL's own query into
 * params, and append every entry of params as a query parameter. Headers, the cache policy in
 * config (no-cache by default) and the request id as tag are then applied. Responses are turned
 * into an HttpResponse, with the headers flattened into a map and the body read fully as a string.
 */
package request;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.log.Logger2;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import response.HttpResponse;

public class GetRequest extends BaseRequest {

    /**
     * A single no-cache policy shared by all instances; each request's config starts as this
     * object and can be replaced per request.
     */
    public static final CacheControl defaultConfig;

    public CacheControl config = defaultConfig;
    public Map<String, String> params = new HashMap<>();

    static {
        CacheControl.Builder configBuilder = new CacheControl.Builder();
        // no-cache makes the request revalidate with the server rather than accept a stored
        // response as is.
        configBuilder.noCache();
        defaultConfig = configBuilder.build();
        new CacheControl.Builder().build();
    }

    public GetRequest(OkHttpClient client) {
        super(client);
    }

    public void addParam(String name, String value) {
        // A null name is logged and dropped; a null value is stored as given. Adding the same name
        // again replaces the earlier value.
        if (name == null) {
            Logger2.e("GetExecutor", "name cannot be null !!!");
            return;
        }
        params.put(name, value);
    }

    public HttpResponse execute() {
        try {
            Request.Builder builder = new Request.Builder();

            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            Uri uri = Uri.parse(url);
            urlBuilder.scheme(uri.getScheme());
            urlBuilder.host(uri.getHost());
            // Uri reports -1 when the URL has no explicit port, so HttpUrl falls back to the
            // scheme's default, for example 443 for https.
            if (uri.getPort() != -1) {
                urlBuilder.port(uri.getPort());
            }
            String path = uri.getEncodedPath();
            if (!TextUtils.isEmpty(path)) {
                // The leading slash is removed because addEncodedPathSegments splits on '/', and
                // "/a/b" would otherwise give an empty first segment; "a/b" gives the segments a
                // and b.
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                urlBuilder.addEncodedPathSegments(path);
            }
            Set<String> querys = uri.getQueryParameterNames();
            if (querys != null && querys.size() > 0) {
                for (String key : querys) {
                    // URL query values are put after the addParam entries, so they win. With url
                    // "...?page=2" and addParam("page","1"), the request sends page=2. Only the
                    // first value of a repeated key is kept, and params stays changed after the
                    // call.
                    params.put(key, uri.getQueryParameter(key));
                }
            }

            // params is a HashMap, so the query parameters come out in hash order, not insertion
            // order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            applyHeaders(builder);
            builder.cacheControl(config);
            // Tags the call with the request id so it can be identified later through
            // Request.tag().
            builder.tag(getRequestId());
            builder.url(urlBuilder.build());
            builder.get();
            Request request = builder.build();
            // Blocks the calling thread until the response headers arrive.
            Response response = client.newCall(request).execute();
            if (response != null) {
                Map<String, String> mapHeads = new HashMap<>();
                Headers headers = response.headers();
                if (headers != null) {
                    int size = headers.size();
                    // A repeated header name keeps only its last value.
                    for (int j = 0; j < size; j++) {
                        mapHeads.put(headers.name(j), headers.value(j));
                    }
                }
                // string() reads the whole body into memory and closes it.
                return new HttpResponse(
                        response.protocol(),
                        response.code(),
                        response.message(),
                        mapHeads,
                        response.body().string(),
                        response.sentRequestAtMillis(),
                        response.receivedResponseAtMillis());
            }
        } catch (Throwable e) {
            // Any error, such as an unparsable URL, a missing host or an I/O failure, ends here,
            // and execute returns null. Callers must check for null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the request the same way as execute. The callback methods then run on OkHttp's
     * dispatcher thread, not the caller's thread.
     */
    public void enqueue(final ResponseCallback callback) {
        try {

            Request.Builder builder = new Request.Builder();
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            Uri uri = Uri.parse(url);
            urlBuilder.scheme(uri.getScheme());
            urlBuilder.host(uri.getHost());
            if (uri.getPort() != -1) {
                urlBuilder.port(uri.getPort());
            }
            String path = uri.getEncodedPath();
            if (!TextUtils.isEmpty(path)) {
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                urlBuilder.addEncodedPathSegments(path);
            }
            Set<String> querys = uri.getQueryParameterNames();
            if (querys != null && querys.size() > 0) {
                for (String key : querys) {
                    params.put(key, uri.getQueryParameter(key));
                }
            }

            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            applyHeaders(builder);
            builder.cacheControl(config);
            builder.tag(getRequestId());
            builder.url(urlBuilder.build());
            builder.get();
            Request request = builder.build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(GetRequest.this, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (callback != null) {
                        Map<String, String> mapHeads = new HashMap<>();
                        if (response != null) {

                            Headers headers = response.headers();
                            if (headers != null) {
                                int size = headers.size();
                                for (int j = 0; j < size; j++) {
                                    mapHeads.put(headers.name(j), headers.value(j));
                                }
                            }
                            String body;
                            try {
                                body = response.body().string();
                            } catch (IOException e) {
                                // A body read failure is reported through onFailure, not
                                // onResponse.
                                callback.onFailure(GetRequest.this, e);
                                return;
                            }
                            HttpResponse httpResponse = new HttpResponse(
                                    response.protocol(),
                                    response.code(),
                                    response.message(),
                                    mapHeads,
                                    body,
                                    response.sentRequestAtMillis(),
                                    response.receivedResponseAtMillis());
                            callback.onResponse(GetRequest.this, httpResponse);
                        }
                    } else if (response != null) {
                        // With no callback to hand it to, the response is closed here so its
                        // connection is released.
                        response.close();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            if (callback != null) {
                // An error while building the request is reported on the caller's thread. It
                // arrives as a new IOException that carries only the original message.
                callback.onFailure(GetRequest.this, new IOException(e.getMessage()));
            }
        }
    }

    /**
     * Outcome of a request run with enqueue: the response, or the failure.
     */
    public interface ResponseCallback {
        /**
         * Called for every response whose body was read, whatever its status code, so a 404
         * arrives here rather than at onFailure.
         */
        void onResponse(BaseRequest request, HttpResponse response);

        /**
         * Receives transport errors, body read errors and errors thrown while building the
         * request.
         */
        void onFailure(BaseRequest request, IOException e);
    }
}
