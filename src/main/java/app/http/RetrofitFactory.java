package app.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.concurrent.TimeUnit;

import app.context.AppContext;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit of the app's server. The base URL is a setting read when the Retrofit is first
 * built: the system property "ekko.api.baseUrl" when set, else the key "api_base_url" of the
 * "configuration" preferences. Each request carries the signed-in user's token in the "token"
 * header.
 */
public final class RetrofitFactory {
    public static final String BASE_URL_PROPERTY = "ekko.api.baseUrl";
    public static final String BASE_URL_KEY = "api_base_url";

    private static volatile Retrofit retrofit;
    private static volatile String baseUrl;
    private static volatile String token;

    private RetrofitFactory() {
    }

    public static Retrofit getInstance() {
        return getRetrofit();
    }

    public static Retrofit getRetrofit() {
        String url = readBaseUrl();
        Retrofit current = retrofit;
        if (current == null || !url.equals(baseUrl)) {
            synchronized (RetrofitFactory.class) {
                if (retrofit == null || !url.equals(baseUrl)) {
                    retrofit = build(url);
                    baseUrl = url;
                }
                current = retrofit;
            }
        }
        return current;
    }

    public static <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    /** Sets the token sent with every request; null sends none. */
    public static void setToken(String value) {
        token = value;
    }

    public static String getToken() {
        return token;
    }

    private static String readBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            Context context = AppContext.getContext();
            if (context != null) {
                url = context.getSharedPreferences("configuration", Context.MODE_PRIVATE)
                        .getString(BASE_URL_KEY, null);
            }
        }
        if (url == null || url.isEmpty()) {
            throw new IllegalStateException("No server address: set " + BASE_URL_PROPERTY
                    + " or the setting " + BASE_URL_KEY);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private static Retrofit build(String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    String value = token;
                    if (value != null && !value.isEmpty()) {
                        request.header("token", value);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                // Call callbacks set LiveData, so they run on the main thread as on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
