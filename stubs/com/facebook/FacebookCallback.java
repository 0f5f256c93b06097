// Stand-in for the Facebook SDK's FacebookCallback (com.facebook.android:facebook-core); see
// com.facebook.login.LoginManager for what the sign-in stand-in does.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
