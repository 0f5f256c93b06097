// Stand-in for com.google.firebase.auth.internal.zzx (an obfuscated class of Firebase Auth, not
// served): the user that auth.internal.AuthManager builds from an account: its profiles (the first
// is the user's own), sign-in times, tenant, whether it is anonymous, its second factors and the
// tokens the sign-in gave it.
package com.google.firebase.auth.internal;

import android.net.Uri;

import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.MultiFactorInfo;

import java.util.ArrayList;
import java.util.List;

public class zzx extends FirebaseUser {
    private final FirebaseApp app;
    private final List<zzt> profiles;
    private zzz metadata;
    private String tenantId;
    private boolean anonymous;
    private List<MultiFactorInfo> secondFactors = new ArrayList<>();
    private zzni tokens;

    public zzx(FirebaseApp app, List<zzt> profiles) {
        this.app = app;
        this.profiles = new ArrayList<>(profiles);
    }

    public void \u05e9\u05c1(zzz metadata) {
        this.metadata = metadata;
    }

    public void \ufb63(String tenantId) {
        this.tenantId = tenantId;
    }

    public void \u05dc\u05bc(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void \ufb72(List<MultiFactorInfo> secondFactors) {
        this.secondFactors = secondFactors;
    }

    /** The tokens of the sign-in that made this user, kept for the requests made on its behalf. */
    public zzni getTokens() {
        return tokens;
    }

    public void setTokens(zzni tokens) {
        this.tokens = tokens;
    }

    private zzt own() {
        return profiles.get(0);
    }

    @Override
    public String getUid() {
        return own().getUid();
    }

    @Override
    public String getDisplayName() {
        return own().getDisplayName();
    }

    @Override
    public String getEmail() {
        return own().getEmail();
    }

    @Override
    public String getPhoneNumber() {
        return own().getPhoneNumber();
    }

    @Override
    public Uri getPhotoUrl() {
        String url = own().getPhotoUrl();
        return url == null ? null : Uri.parse(url);
    }

    /** The providers the user has linked; the user's own ("firebase") profile is not one. */
    @Override
    public List<String> zza() {
        List<String> providers = new ArrayList<>();
        for (int i = 1; i < profiles.size(); i++) {
            providers.add(profiles.get(i).getProviderId());
        }
        return providers;
    }
}
