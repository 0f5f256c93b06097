/*
 * Turns a zzmr reply into a zzni and passes it to AuthApiClient.invokeReauthenticateUser, with
 * this object as the final argument. Failures go to the IdentityCallback's resultListener as a
 * Status.
 */
package auth.internal;

import androidx.annotation.Nullable;

import auth.internal.StatusFactory;

import com.google.android.gms.internal.firebase_auth_api.zzmr;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznk;

public final class SignInCallback implements AuthCallback {
    public final IdentityCallback identity;

    public SignInCallback(IdentityCallback identity) {
        this.identity = identity;
    }

    @Override
    public final void onFailure(@Nullable String error) {
        this.identity.resultListener.onFailure(StatusFactory.ErrorCodes.fromMessage(error));
    }

    @Override
    public final void onSuccess(Object data) {
        zzmr response = (zzmr) data;
        // The zzni is built from zzb(), zza(), a Long computed by zznk.zza from zza(), and the
        // literal "Bearer". Nulls and Boolean.FALSE fill the other positional slots.
        AuthApiClient.invokeReauthenticateUser(this.identity.auth, new zzni(response.zzb(), response.zza(), Long.valueOf(zznk.zza(response.zza())), "Bearer"), null, null, Boolean.FALSE, null, this.identity.resultListener, this);
    }
}
