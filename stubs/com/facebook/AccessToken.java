// Stand-in for the Facebook SDK's AccessToken (com.facebook.android:facebook-core): the token of
// the local identity that the sign-in stand-in (com.facebook.FacebookActivity) signs in, kept as
// the current token in memory until LoginManager.logOut.
package com.facebook;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
