/*
 * After a token response, looks up the account through the client's backend with a request built
 * from userInfo.zzc(), and a UserListCallback handles the lookup result.
 */
package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzmy;
import com.google.android.gms.internal.firebase_auth_api.zzni;

/**
 * Handles a token response by sending a follow-up request built from it.
 */
public final class UserInfoCallback implements AuthCallback<zzni> {

  public final AuthCallback2 callback;
  public final AuthApiClient authClient;

  public UserInfoCallback(AuthApiClient authClient, AuthCallback2 callback) {
    this.authClient = authClient;
    this.callback = callback;
  }

  @Override
  public void onFailure(@Nullable String message) {
    // Failures at this step become a Status for the AuthCallback2, while later steps report
    // through the callback given to UserListCallback.
    Status status = StatusFactory.ErrorCodes.fromMessage(message);
    callback.onFailure(status);
  }

  @Override
    public void onSuccess(zzni userInfo) {
        String email = userInfo.zzc();
        zzmy request = new zzmy(email);
        // This instance is given twice to UserListCallback, together with the original userInfo.
        AuthApiClient.backendOf(authClient).getAccountInfoRemote(request, new UserListCallback(this, this, userInfo));
    }
}
