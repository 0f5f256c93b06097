/*
 * Builds the Play services client for the internal auth API: buildClient receives the context,
 * looper, client settings, options and both connection listeners and passes all six unchanged to a
 * new AuthApiClient2, returned as an AuthServiceClient.
 */
package auth.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class AuthClientBuilder extends Api.AbstractClientBuilder<AuthServiceClient, AuthApiOptions> {
  @Override
  public AuthServiceClient buildClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      AuthApiOptions authApiOptions,
      ConnectionCallbacks connectionCallbacks,
      OnConnectionFailedListener onConnectionFailedListener) {
    // Arguments keep the order they arrive in, and nothing is checked or cached, so each call
    // yields a fresh client.
    return new AuthApiClient2(
        context,
        looper,
        clientSettings,
        authApiOptions,
        connectionCallbacks,
        onConnectionFailedListener);
  }
}
