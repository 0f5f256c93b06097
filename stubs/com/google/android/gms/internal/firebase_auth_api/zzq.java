// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzq (an obfuscated class of
// Firebase Auth, not served): the ASCII letter test that auth.internal.DigestUtils flips the case
// of a character on (c ^ 0x20).
package com.google.android.gms.internal.firebase_auth_api;

public final class zzq {
    /** Whether c is an ASCII upper-case letter. */
    public static boolean zza(char c) {
        return c >= 'A' && c <= 'Z';
    }
}
