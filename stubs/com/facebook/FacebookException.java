// Stand-in for the Facebook SDK's FacebookException (com.facebook.android:facebook-core); see
// com.facebook.login.LoginManager for what the sign-in stand-in does.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
