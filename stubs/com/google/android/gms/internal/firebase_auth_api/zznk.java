// Stand-in for com.google.android.gms.internal.firebase_auth_api.zznk (an obfuscated class of
// Firebase Auth, not served): the lifetime, in seconds, of a JWT ID token, read from its "iat"
// and "exp" claims; a token that can't be read counts as expired (0).
package com.google.android.gms.internal.firebase_auth_api;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class zznk {
    private zznk() {
    }

    public static long zza(String idToken) {
        if (idToken == null) {
            return 0L;
        }
        String[] parts = idToken.split("\\.", -1);
        if (parts.length != 3) {
            return 0L;
        }
        try {
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            return Math.max(0L, claims.optLong("exp") - claims.optLong("iat"));
        } catch (JSONException | IllegalArgumentException e) {
            return 0L;
        }
    }
}
