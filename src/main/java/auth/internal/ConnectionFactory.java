/*
 * A Callable that, each time it runs, builds a new AuthGoogleApi for the stored context and
 * options, using FirebaseAuthApi.authApi and the default GoogleApi settings, and wraps it in an
 * ApiHolder.
 */
package auth.internal;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;

import java.util.concurrent.Callable;

/**
 * Builds the connection AuthManager sends its requests through, off the calling thread.
 */
public final class ConnectionFactory implements Callable<ApiHolder<AuthApiOptions>> {
    /**
     * Given as is to each new api on every call(); it is not copied here.
     */
    public final AuthApiOptions options;
    public final Context context;

    public ConnectionFactory(AuthApiOptions options, Context context) {
        this.options = options;
        this.context = context;
    }

    @Override
    public ApiHolder<AuthApiOptions> call() {
        return new ApiHolder<>(new AuthGoogleApi<>(context, FirebaseAuthApi.authApi, options,
                GoogleApi.Settings.DEFAULT_SETTINGS));
    }
}
