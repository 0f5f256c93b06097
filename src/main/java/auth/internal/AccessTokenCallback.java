/*
 * Adapts an AuthCallback result to an AuthCallback2. A failure message becomes a Status through
 * StatusFactory.ErrorCodes.fromMessage, and a success value is cast to zzni and passed on
 * unchanged.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzni;

public final class AccessTokenCallback implements AuthCallback {
  public final AuthCallback2 callback;

  public AccessTokenCallback(AuthApiClient auth, AuthCallback2 callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(@Nullable String message) {
    Status status = StatusFactory.ErrorCodes.fromMessage(message);
    callback.onFailure(status);
  }

  @Override
  public final void onSuccess(Object input) {
    // A success value of any type other than zzni throws ClassCastException here.
    zzni response = (zzni) input;
    callback.onTokenResponse(response);
  }
}
