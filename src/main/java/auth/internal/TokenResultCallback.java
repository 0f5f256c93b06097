/*
 * Bridges a code-sending response to AuthCallback2.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzob;

public final class TokenResultCallback implements AuthCallback<zzob> {

  public final AuthCallback2 callback;

  public TokenResultCallback(AuthApiClient firebaseAuth, AuthCallback2 callback) {
    this.callback = callback;
  }

  @Override
  public void onFailure(@Nullable String errorCode) {
    // Failure codes, null included, are mapped to a Status through StatusFactory before being
    // reported.
    Status status = StatusFactory.ErrorCodes.fromMessage(errorCode);
    callback.onFailure(status);
  }

  @Override
    public void onSuccess(zzob data) {
        // Only the value from data.zza() reaches the callback; nothing else in the response is
        // passed on.
        callback.onCodeSent(data.zza());
    }
}
