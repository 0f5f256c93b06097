// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzak (an obfuscated class of
// Firebase Auth, not served): the empty-string test auth.internal.SmsCodeSendCallback applies.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzak {
    private zzak() {
    }

    /** Whether the text is null or empty. */
    public static boolean zzb(String text) {
        return text == null || text.isEmpty();
    }
}
