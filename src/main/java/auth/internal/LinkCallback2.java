package auth.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzok;

/**
 * Passes a response on together with the client and callback held by the account data.
 */
public final class LinkCallback2 implements AuthCallback<zzok> {

  public final AccountDataCallback accountData;
  public final AuthCallback callback;

  public LinkCallback2(
      AccountDataCallback accountData,
      AuthCallback callback) {
    this.accountData = accountData;
    this.callback = callback;
  }

  @Override
  public void onFailure(@Nullable String message) {
    // Failures go straight to the wrapped callback.
    callback.onFailure(message);
  }

  @Override
    public void onSuccess(zzok result) {
        // Uses the client and callback stored in the account data, not the wrapped callback. This
        // object goes along as the last argument.
        AuthApiClient.invokeHandleSignInResponse(accountData.authClient, result, accountData.callback, this);
    }
}
