/*
 * Turns the result of one asynchronous call into the next step of a reauthentication. A failure
 * message becomes a Status and goes to the AuthCallback2. A success response is repacked as a zzni
 * with the token type "Bearer" and handed to AuthApiClient.invokeReauthenticateUser with the same
 * client and callback.
 */
package auth.internal;

import androidx.annotation.Nullable;


import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzom;

public final class AssertionCallback implements AuthCallback {
    public final AuthApiClient auth;
    public final AuthCallback2 callback;
    
    public AssertionCallback(AuthApiClient auth, AuthCallback2 callback) {
       this.auth = auth;
       this.callback = callback;
    }
    
    @Override
    public final void onFailure(@Nullable String error) {
       Status status = StatusFactory.ErrorCodes.fromMessage(error);
       callback.onFailure(status);
    }
    
    @Override
    public final void onSuccess(Object response) {
       // The cast throws ClassCastException if the caller passes any type other than zzom.
       zzom authData = (zzom) response;
       // The zzni takes zzb, zza and zzc in that order, so the order of the first two differs from
       // the order of the getter names.
       zzni tokenResponse = new zzni(authData.zzb(), authData.zza(), authData.zzc(), "Bearer");
       // Passes this callback itself as the last argument, together with authData.zzd() and the
       // same AuthCallback2.
       AuthApiClient.invokeReauthenticateUser(auth, tokenResponse, null, null, authData.zzd(), null, callback, this);
    }
 }
