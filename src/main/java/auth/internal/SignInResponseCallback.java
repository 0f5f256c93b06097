/*
 * Handles a zzon response in one of two ways. When zzf() is true, it reports a zzmg built from zze
 * and zzd straight to the AuthCallback2. Otherwise it builds a zzni with the type "Bearer" and
 * continues with invokeReauthenticateUser, passing Boolean.FALSE.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzmg;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzon;

public final class SignInResponseCallback implements AuthCallback {
  public final AuthApiClient auth;
  public final AuthCallback2 callback;

  public SignInResponseCallback(
          AuthApiClient auth, AuthCallback2 callback) {
    this.auth = auth;
    this.callback = callback;
  }

  @Override
  public final void onFailure(@Nullable String message) {
    Status status = StatusFactory.ErrorCodes.fromMessage(message);
    callback.onFailure(status);
  }

  @Override
  public final void onSuccess(Object input) {
    zzon resp = (zzon) input;
    // In the zzf() branch the flow ends here, and no further request is made.
    if (resp.zzf()) {
      callback.onSignInResult(new zzmg(resp.zze(), resp.zzd(), null));
    } else {
      zzni tokenResponse =
              new zzni(resp.zzb(), resp.zza(), Long.valueOf(resp.zzc()), "Bearer");
      AuthApiClient.invokeReauthenticateUser(
              auth, tokenResponse, null, null, Boolean.FALSE, null, callback, this);
    }
  }
}
