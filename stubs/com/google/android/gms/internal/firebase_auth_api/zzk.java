// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzk (an obfuscated class of
// Firebase Auth, not served): the priority that auth.internal.AuthManager asks zzf's executor for.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzk {
    public static final int zzb = 1;

    private zzk() {
    }
}
