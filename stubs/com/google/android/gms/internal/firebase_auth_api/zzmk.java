// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmk (an obfuscated class of
// Firebase Auth, not served): a request that auth.internal.AuthApiClient builds and hands to
// AuthBackend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzmk extends ParcelValues {
    public static final Creator<zzmk> CREATOR = creator(in -> new zzmk(in.readString()), zzmk[]::new);

    public zzmk(String clientInfo) {
        super(clientInfo);
    }
}
