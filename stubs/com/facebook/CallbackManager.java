// Stand-in for the Facebook SDK's CallbackManager (com.facebook.android:facebook-core): the
// activity result of the sign-in screen (com.facebook.FacebookActivity) is handed to it, and it
// calls the callback registered for that request code. See com.facebook.login.LoginManager.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
