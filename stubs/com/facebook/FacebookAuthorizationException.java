// Stand-in for the Facebook SDK's FacebookAuthorizationException (com.facebook.android:facebook-core);
// see com.facebook.login.LoginManager for what the sign-in stand-in does.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
