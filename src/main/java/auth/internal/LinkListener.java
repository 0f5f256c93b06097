/*
 * Handles the result of a token exchange for TokenExchangeCallback. A failure message is turned
 * into a Status. A success reply that lacks either token is reported as the
 * INTERNAL_SUCCESS_SIGN_OUT failure. Otherwise the two tokens and their derived expiry are
 * repacked and passed on to AuthApiClient.invokeReauthenticateUser.
 */
package auth.internal;

import android.text.TextUtils;

import androidx.annotation.Nullable;


import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznk;
import com.google.android.gms.internal.firebase_auth_api.zzor;

public final class LinkListener implements AuthCallback {
   public final TokenExchangeCallback tokenExchangeCallback;

   public LinkListener(TokenExchangeCallback tokenExchangeCallback) {
      this.tokenExchangeCallback = tokenExchangeCallback;
   }

   /**
    * Pass failure errors through to the final callback.
    */
   @Override
   public final void onFailure(@Nullable String error) {
      Status status = StatusFactory.ErrorCodes.fromMessage(error);
      tokenExchangeCallback.callback.onFailure(status);
   }

   /**
    * Passes the exchanged tokens on to the client.
    */
   @Override
   public final void onSuccess(Object response) {
       zzor responseData = (zzor) response;

       // Report a sign-out if either token is empty
       if (TextUtils.isEmpty(responseData.zza()) || TextUtils.isEmpty(responseData.zzb())) {
          tokenExchangeCallback.callback.onFailure(StatusFactory.ErrorCodes.fromMessage("INTERNAL_SUCCESS_SIGN_OUT"));
           return;
       }

       // The expiry is not a field of the response; zznk.zza computes it from the zza() token.
       long expiresIn = zznk.zza(responseData.zza());

       // zzb() comes first and zza() second in the zzni.
       zzni tokenResponse =
               new zzni(responseData.zzb(), responseData.zza(), expiresIn, "Bearer");

       // Passes false for the flag that AssertionCallback fills from its response, and gives this
       // listener as the last argument.
       AuthApiClient.invokeReauthenticateUser(tokenExchangeCallback.auth, tokenResponse, null, null, false, null,
               tokenExchangeCallback.callback, this);
   }
}
