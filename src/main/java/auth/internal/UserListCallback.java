/*
 * Takes a zzmx that lists zzmz entries and passes the first entry, together with the stored zzni,
 * to onUserLoaded on the UserInfoCallback's callback. A null or empty list becomes the failure "No
 * users", and other failure messages pass through unchanged.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzmx;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;

import java.util.List;

public final class UserListCallback implements AuthCallback {
  public final UserInfoCallback auth;
  public final AuthCallback callback;
  public final zzni tokenResponse;

  public UserListCallback(
      UserInfoCallback auth,
      AuthCallback callback,
      zzni tokenResponse) {
    this.auth = auth;
    this.callback = callback;
    this.tokenResponse = tokenResponse;
  }

  @Override
  public final void onFailure(@Nullable String message) {
    callback.onFailure(message);
  }

  @Override
  public final void onSuccess(Object input) {
    zzmx result = (zzmx) input;
    List<zzmz> users = result.zza();
    if (users == null || users.isEmpty()) {
      callback.onFailure("No users");
      return;
    }
    // When there are several entries, only index 0 is used.
    auth.callback.onUserLoaded(tokenResponse, users.get(0));
  }
}
