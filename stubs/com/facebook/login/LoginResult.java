// Stand-in for the Facebook SDK's LoginResult (com.facebook.android:facebook-login); see LoginManager.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Unlike the SDK's class, holds no granted or denied permission sets.
 */
public final class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "LoginResult{userId=" + accessToken.getUserId() + "}";
    }
}
