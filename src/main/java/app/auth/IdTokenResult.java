/*
 * Holds an ID token string and its claims map. getSignInProvider treats the "firebase" claim as a
 * nested map and returns its "sign_in_provider" entry, or null when that claim is absent.
 */
package app.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Map;

public class IdTokenResult {
    public String token;
    public Map<String, Object> claims;

    @KeepForSdk
    public IdTokenResult(@Nullable String token, @NonNull Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    @NonNull
    public Map<String, Object> getClaims() {
        return claims;
    }

    @Nullable
    public String getSignInProvider() {
        // The cast throws ClassCastException if a "firebase" claim exists but isn't a Map.
        Map<?, ?> map = (Map<?, ?>) claims.get("firebase");
        if (map != null) {
            return (String) map.get("sign_in_provider");
        }
        return null;
    }

    @Nullable
    public String getToken() {
        return token;
    }

}
