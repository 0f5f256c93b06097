// Stand-in for com.google.android.gms.internal.firebase_auth_api.zzni (an obfuscated class of
// Firebase Auth, not served): a user's tokens as auth.internal hands them round: the refresh token,
// the access (ID) token, its lifetime in seconds and the token type. It is kept as JSON text
// (zzc(String) reads it back) and is still valid while the lifetime since issue has not run out.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class zzni implements Parcelable {
    public static final Parcelable.Creator<zzni> CREATOR = new Parcelable.Creator<zzni>() {
        @Override
        public zzni createFromParcel(Parcel in) {
            zzni token = new zzni(in.readString(), in.readString(),
                    (Long) in.readValue(Long.class.getClassLoader()), in.readString());
            token.issuedAt = in.readLong();
            return token;
        }

        @Override
        public zzni[] newArray(int size) {
            return new zzni[size];
        }
    };

    /** A token is treated as expired this long before its lifetime runs out. */
    private static final long EXPIRY_MARGIN_MILLIS = 300_000L;

    private final String refreshToken;
    private final String accessToken;
    private final Long expiresIn;
    private final String tokenType;
    private long issuedAt;

    public zzni(String refreshToken, String accessToken, Long expiresIn, String tokenType) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
        this.issuedAt = System.currentTimeMillis();
    }

    /** Reads a token kept as JSON text (refresh_token, access_token, expires_in, token_type, issued_at). */
    public static zzni zzc(String json) {
        try {
            JSONObject object = new JSONObject(json);
            zzni token = new zzni(object.optString("refresh_token", null),
                    object.optString("access_token", null),
                    object.has("expires_in") ? object.getLong("expires_in") : null,
                    object.optString("token_type", null));
            token.issuedAt = object.optLong("issued_at", token.issuedAt);
            return token;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a token: " + json, e);
        }
    }

    /** Whether the access token is still valid. */
    public boolean zza() {
        long lifetimeMillis = (expiresIn == null ? 0L : expiresIn) * 1000L;
        return System.currentTimeMillis() + EXPIRY_MARGIN_MILLIS < issuedAt + lifetimeMillis;
    }

    public String zzb() {
        return refreshToken;
    }

    public String zzc() {
        return accessToken;
    }

    public String zze() {
        return tokenType;
    }

    /** The token as JSON text, as zzc(String) reads it. */
    public String zzf() {
        try {
            return new JSONObject()
                    .put("refresh_token", refreshToken)
                    .put("access_token", accessToken)
                    .put("expires_in", expiresIn)
                    .put("token_type", tokenType)
                    .put("issued_at", issuedAt)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(refreshToken);
        out.writeString(accessToken);
        out.writeValue(expiresIn);
        out.writeString(tokenType);
        out.writeLong(issuedAt);
    }
}
