// Stand-in for com.google.android.gms.internal.firebase_auth_api.zznq (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.List;

public class zznq {
    private List<zzno> profiles;

    public zznq(List<zzno> profiles) {
        this.profiles = profiles;
    }

    public List<zzno> zza() {
        return profiles;
    }
}
