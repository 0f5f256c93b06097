// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzjl (an obfuscated class of
// Firebase Auth, not served): auth.internal.JsonHttpClient hands it the error of a failed write
// and the error of closing the stream after it, so the second is kept on the first.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzjl {
    public static void zza(Throwable thrown, Throwable suppressed) {
        if (thrown != suppressed) {
            thrown.addSuppressed(suppressed);
        }
    }
}
