// Stand-in for com.google.firebase.auth.zzf (an obfuscated class of Firebase Auth, not served): a
// provider's sign-in credential as auth.internal passes it round. It is written in the safe-parcel
// layout that its creator, the project's own app.auth.ProviderUserInfoCreator, reads (fields 1 to
// 7 in constructor order).
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.zzoi;

import app.auth.ProviderUserInfoCreator;

public class zzf implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzf> CREATOR = new ProviderUserInfoCreator();

    private final String providerId;
    private final String idToken;
    private final String accessToken;
    private final zzoi signInCredential;
    private final String pendingToken;
    private final String secret;
    private final String rawNonce;

    public zzf(String providerId, String idToken, String accessToken, zzoi signInCredential,
               String pendingToken, String secret, String rawNonce) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.signInCredential = signInCredential;
        this.pendingToken = pendingToken;
        this.secret = secret;
        this.rawNonce = rawNonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, providerId, false);
        SafeParcelWriter.writeString(out, 2, idToken, false);
        SafeParcelWriter.writeString(out, 3, accessToken, false);
        SafeParcelWriter.writeParcelable(out, 4, signInCredential, flags, false);
        SafeParcelWriter.writeString(out, 5, pendingToken, false);
        SafeParcelWriter.writeString(out, 6, secret, false);
        SafeParcelWriter.writeString(out, 7, rawNonce, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
