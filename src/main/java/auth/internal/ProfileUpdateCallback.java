/*
 * Converts a UserProfileChangeRequest into a zzny update after a successful call. It copies the
 * response's zzc token, adds the display name and the zza value when the request calls for them,
 * and sends the result through AuthApiClient.invokeRefreshUser.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzny;
import com.google.firebase.auth.UserProfileChangeRequest;

public final class ProfileUpdateCallback implements AuthCallback {
  public final AuthApiClient auth;
  public final UserProfileChangeRequest profileRequest;
  public final AuthCallback2 callback;

  public ProfileUpdateCallback(
      AuthApiClient auth,
      UserProfileChangeRequest profileRequest,
      AuthCallback2 callback) {
    this.auth = auth;
    this.profileRequest = profileRequest;
    this.callback = callback;
  }

  @Override
  public final void onFailure(@Nullable String message) {
    Status status = StatusFactory.ErrorCodes.fromMessage(message);
    callback.onFailure(status);
  }

  @Override
  public final void onSuccess(Object input) {
    zzni tokenResponse = (zzni) input;
    zzny request = new zzny();
    request.zzb(tokenResponse.zzc());
    // When zzb() is true, the display name is set even if it is null; otherwise it is set only
    // when a name is present.
    if (profileRequest.zzb()) {
      request.zze(profileRequest.getDisplayName());
    } else if (profileRequest.getDisplayName() != null) {
      request.zze(profileRequest.getDisplayName());
    }
    // Uses the same pattern for zzf: it is set from zza() when ﭡ() is true, or otherwise only when
    // פֿ() is non-null.
    if (profileRequest.ﭡ()) {
      request.zzf(profileRequest.zza());
    } else if (profileRequest.פֿ() != null) {
      request.zzf(profileRequest.zza());
    }
    AuthApiClient.invokeRefreshUser(auth, callback, tokenResponse, request, this);
  }
}
