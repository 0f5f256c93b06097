/*
 * Continues a chain after a user lookup: the first user in the result is linked with the stored
 * userInfo and request through AuthApiClient.invokeLinkCredential. Every failure, including an
 * empty lookup, goes to the ErrorListener rather than the AuthCallback2.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzmx;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzny;

import java.util.List;

/**
 * Handles the response of a user lookup and passes the first returned user on; reports
 * "No users" when the list is missing or empty.
 */
public final class UsersCallback implements AuthCallback<zzmx> {

  public final zzny request;
  public final zzni userInfo;
  public final AuthCallback2 callback;
  public final ErrorListener errorListener;
  public final AuthApiClient firebaseAuth;

  public UsersCallback(
      AuthApiClient firebaseAuth,
      ErrorListener errorListener,
      AuthCallback2 callback,
      zzni userInfo,
      zzny request) {
    this.firebaseAuth = firebaseAuth;
    this.errorListener = errorListener;
    this.callback = callback;
    this.userInfo = userInfo;
    this.request = request;
  }

  @Override
  public void onFailure(@Nullable String message) {
    // The message is passed on unchanged and is not mapped to a Status.
    errorListener.onError(message);
  }

  @Override
    public void onSuccess(zzmx result) {
        List<zzmz> users = result.zza();
        // A null list and an empty list are treated alike, and the return keeps the link step from
        // running.
        if (users == null || users.isEmpty()) {
            errorListener.onError("No users");
            return;
        }
        // Any further users are ignored; with three results, only index 0 is linked.
        zzmz user = users.get(0);
        AuthApiClient.invokeLinkCredential(firebaseAuth, callback, userInfo, user, request, errorListener);
    }
}
