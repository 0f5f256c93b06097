// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzmx (an obfuscated class of
// Firebase Auth, not served): a response that auth.internal.AuthBackend hands to the callback of a
// request.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.List;

public class zzmx {
    private List<zzmz> users;

    public zzmx(List<zzmz> users) {
        this.users = users;
    }

    public List<zzmz> zza() {
        return users;
    }
}
