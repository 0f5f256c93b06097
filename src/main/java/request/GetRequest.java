package request;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.b.b.s;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import logging.Logger;
import net.ApiOptionsBase;
import net.AppModule;
import net.CacheUtils;
import net.HttpClient;
import net.Response;
import net.UpdateManagerFactory;
import net.ViewUtils;

import response.HttpResponse;
import app.callback.ResponseCallback;

public class GetRequest extends BaseRequest {

    /**
     * Shared by every instance; each request starts with this configuration unless its config
     * field is replaced.
     */
    public static final CacheUtils defaultConfig;

    public CacheUtils config = defaultConfig;
    public Map<String, String> params = new HashMap<>();

    static {
        CacheUtils.Builder configBuilder = new CacheUtils.Builder();
        configBuilder.defaults();
        defaultConfig = configBuilder.build();
        new CacheUtils.Builder().build();
    }

    public GetRequest(HttpClient client) {
        super(client);
    }

    /**
     * A null name is logged and dropped, but a null value is stored as given.
     */
    public void addParam(String name, String value) {
        if (name == null) {
            Logger.e("GetExecutor", "name cannot be null !!!");
            return;
        }
        params.put(name, value);
    }

    /**
     * Runs synchronously and returns null when no response comes back or when anything along the
     * way throws, so callers must check for null.
     */
    public HttpResponse execute() {
        try {
            ViewUtils.Builder builder = new ViewUtils.Builder();

            s.a_2 urlBuilder = new s.a_2();
            Uri uri = Uri.parse(url);
            urlBuilder.ﭴ(uri.getScheme());
            urlBuilder.שּׂ(uri.getHost());
            // The encoded path keeps its percent escapes. Only one leading slash is removed, so
            // "/a/b" becomes "a/b" and "//a" becomes "/a".
            String path = uri.getEncodedPath();
            if (!TextUtils.isEmpty(path)) {
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                urlBuilder.אַ(path);
            }
            // Query parameters from the url are copied into params and overwrite any value added
            // under the same name. For a repeated key only the value getQueryParameter returns is
            // kept. params is never cleared, so these entries remain for later calls on this
            // object.
            Set<String> querys = uri.getQueryParameterNames();
            if (querys != null && querys.size() > 0) {
                for (String key : querys) {
                    params.put(key, uri.getQueryParameter(key));
                }
            }

            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.ﭑ(entry.getKey(), entry.getValue());
            }
            applyHeaders(builder);
            builder.setConfig(config);
            builder.tag(getRequestId());
            builder.url(urlBuilder.ﬖ());
            builder.get();
            ViewUtils request = builder.build();
            Response response = client.newCall(request).execute();
            if (response != null) {
                Map<String, String> mapHeads = new HashMap<>();
                ApiOptionsBase headers = response.headers();
                if (headers != null) {
                    int size = headers.size();
                    // Header names become map keys, so for a repeated header only the last value
                    // is kept.
                    for (int j = 0; j < size; j++) {
                        mapHeads.put(headers.name(j), headers.value(j));
                    }
                }
                return new HttpResponse(
                        response.protocol(),
                        response.code(),
                        response.message(),
                        mapHeads,
                        response.body().string(),
                        response.sentRequestMillis(),
                        response.receivedResponseMillis());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the same GET as execute and runs it asynchronously. Any throwable raised while
     * building is passed to the callback as an IOException that carries only the message.
     */
    public void enqueue(final ResponseCallback callback) {
        try {

            ViewUtils.Builder builder = new ViewUtils.Builder();
            s.a_2 urlBuilder = new s.a_2();
            Uri uri = Uri.parse(url);
            urlBuilder.ﭴ(uri.getScheme());
            urlBuilder.שּׂ(uri.getHost());
            String path = uri.getEncodedPath();
            if (!TextUtils.isEmpty(path)) {
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                urlBuilder.אַ(path);
            }
            Set<String> querys = uri.getQueryParameterNames();
            if (querys != null && querys.size() > 0) {
                for (String key : querys) {
                    params.put(key, uri.getQueryParameter(key));
                }
            }

            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.ﭑ(entry.getKey(), entry.getValue());
            }
            applyHeaders(builder);
            builder.setConfig(config);
            builder.tag(getRequestId());
            builder.url(urlBuilder.ﬖ());
            builder.get();
            ViewUtils request = builder.build();
            client.newCall(request).enqueue(new AppModule() {
                @Override
                public void onFailure(UpdateManagerFactory call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(GetRequest.this, e);
                    }
                }

                @Override
                public void onResponse(UpdateManagerFactory call, Response response) throws IOException {
                    if (callback != null) {
                        Map<String, String> mapHeads = new HashMap<>();
                        // When the response is null, neither callback method is called.
                        if (response != null) {

                            ApiOptionsBase headers = response.headers();
                            if (headers != null) {
                                int size = headers.size();
                                for (int j = 0; j < size; j++) {
                                    mapHeads.put(headers.name(j), headers.value(j));
                                }
                            }
                            HttpResponse httpResponse = new HttpResponse(
                                    response.protocol(),
                                    response.code(),
                                    response.message(),
                                    mapHeads,
                                    response.body().string(),
                                    response.sentRequestMillis(),
                                    response.receivedResponseMillis());
                            callback.onResponse(GetRequest.this, httpResponse);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            if (callback != null) {
                // e.getMessage() may be null, so this IOException can have no message.
                callback.onFailure(GetRequest.this, new IOException(e.getMessage()));
            }
        }
    }

}
