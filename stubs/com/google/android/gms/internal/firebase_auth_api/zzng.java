// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzng (an obfuscated class of
// Firebase Auth, not served): a request or response type that auth.internal.AuthBackend names;
// nothing reads it.
package com.google.android.gms.internal.firebase_auth_api;

public class zzng {
}
