package app.login

import android.content.Intent
import app.base.mvp.ViewHost

/**
 * The sign-in screen as the presenter sees it.
 */
interface LoginView : ViewHost {
    fun showProgress()

    fun onLoginSuccess()

    fun onLoginFailed(info: String?)

    fun startActivityForResult(intent: Intent, requestCode: Int)
}
