/*
 * Builds its form in code: two text fields and a button, stacked vertically with 16 dp padding.
 * The button runs login, which sends the trimmed id, the device locale's country and the password
 * on an io thread. The answer is handled on the main thread and disposed with this fragment's
 * lifecycle. On success the user is set in UserCenter and the credentials are saved; only after
 * loadMainInfo calls back are the progress hidden, the callback told and the dialog closed. An
 * error answer or a failed request hides the progress and shows a toast.
 */
package com.quatalio.mars.module.user.account

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.http.RetrofitFactory
import app.network.AccountApi
import app.network.ResponseChecker
import app.util.ResourceUtils
import app.util.ToastUtil
import app.util.AppUtils
import app.context.AppContext
import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.BaseDialogFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * Sign-in with the account id and password that AccountInfoFragment shows: AccountApi.login, then
 * the user is stored, the main info loaded, and the callback told.
 */
class AccountLoginFragment : BaseDialogFragment() {

    interface LoginCallback {
        fun onLoginSuccess()
    }

    /**
     * Optional; without it, a successful sign-in only closes the dialog.
     */
    private var callback: LoginCallback? = null

    private lateinit var idInput: EditText
    private lateinit var passwordInput: EditText

    fun setCallback(callback: LoginCallback?) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = ResourceUtils.dpToPx(16f)
        idInput = EditText(context).apply {
            hint = "Account ID"
            isSingleLine = true
        }
        passwordInput = EditText(context).apply {
            hint = "Password"
            isSingleLine = true
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val loginButton = Button(context).apply {
            text = "Sign in"
            setOnClickListener { login() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(idInput)
            addView(passwordInput)
            addView(loginButton)
        }
    }

    private fun login() {
        val name = idInput.text.toString().trim()
        // The password is not trimmed, unlike the id, so spaces around it count.
        val password = passwordInput.text.toString()
        // Both fields are needed; nothing is sent while either is empty.
        if (name.isEmpty() || password.isEmpty()) return
        showProgress()
        RetrofitFactory.getRetrofit().create(AccountApi::class.java)
            .login(name, Locale.getDefault().country, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ response ->
                val user = response.data
                // An answer fails when the checker flags it or it carries no user; the server's
                // msg is shown when present, otherwise the network error text.
                if (ResponseChecker.isError(response) || user == null) {
                    hideProgress()
                    ToastUtil.showLongText(context, response.msg ?: getString(R.string.network_error))
                    return@subscribe
                }
                UserCenter.getInstance().setLoginUser(user)
                // The next start signs in again with these (EkkoWelcomeActivity).
                AppUtils.saveCredentials(AppContext.getContext(), name, Locale.getDefault().country, password)
                // Hiding the progress, telling the callback and dismissing all wait until
                // loadMainInfo calls back.
                UserCenter.getInstance().loadMainInfo {
                    hideProgress()
                    callback?.onLoginSuccess()
                    // Allows state loss because the answer can arrive after the fragment's state
                    // has been saved.
                    dismissAllowingStateLoss()
                }
            }, {
                hideProgress()
                ToastUtil.showShortResToast(context, R.string.network_error)
            })
    }
}
