/*
 * Adds no behaviour of its own: the constructor hands context, API, options and settings unchanged
 * to GoogleApi, keeping the options type.
 */
package auth.internal;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class AuthGoogleApi<O extends Api.ApiOptions> extends GoogleApi<O> {
    public AuthGoogleApi(Context context, Api<O> api, O options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
    }
}
