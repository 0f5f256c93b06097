// Stand-in for com.google.firebase.auth.EmailAuthCredential (Firebase Auth, not served): an email
// and password or sign-in link, written in the safe-parcel layout that
// app.auth.EmailAuthCredentialCreator reads (fields 1 to 5).
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.EmailAuthCredentialCreator;

public class EmailAuthCredential extends AuthCredential implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<EmailAuthCredential> CREATOR =
            new EmailAuthCredentialCreator();

    private final String email;
    private final String password;
    private final String signInLink;
    private final String cachedState;
    private final boolean isForLinking;

    public EmailAuthCredential(String email, String password, String signInLink, String cachedState,
                               boolean isForLinking) {
        this.email = email;
        this.password = password;
        this.signInLink = signInLink;
        this.cachedState = cachedState;
        this.isForLinking = isForLinking;
    }

    @Override
    public String getProvider() {
        return "password";
    }

    @Override
    public String token() {
        return email;
    }

    /** The ID token of the user the credential is to be linked to, kept with it. */
    public String zze() {
        return cachedState;
    }

    /** This credential, to be linked to the user whose ID token is given. */
    public EmailAuthCredential forLinking(String idToken) {
        return new EmailAuthCredential(email, password, signInLink, idToken, true);
    }

    /** Whether the credential is a sign-in link rather than a password. */
    public boolean zzg() {
        return signInLink != null;
    }

    /** Whether the credential is for linking to a signed-in user. */
    public boolean zzf() {
        return isForLinking;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, email, false);
        SafeParcelWriter.writeString(out, 2, password, false);
        SafeParcelWriter.writeString(out, 3, signInLink, false);
        SafeParcelWriter.writeString(out, 4, cachedState, false);
        SafeParcelWriter.writeBoolean(out, 5, isForLinking);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
