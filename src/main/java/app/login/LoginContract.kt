package app.login

import android.content.Intent
import app.base.mvp.ViewMarker

/**
 * The sign-in presenter that LoginFragment drives: Google, Facebook and device-id sign-in.
 */
interface LoginContract : ViewMarker {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun startGoogleLogin()

    fun startFacebookLogin()

    fun loginByUdid()
}
