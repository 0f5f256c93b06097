/*
 * Shows a login screen with Google, Facebook and account login, and hands sign-in to a
 * GoogleLoginPresenter that answers through the LoginView callbacks onLoginSuccess and
 * onLoginFailed. Google and Facebook login need the policy checkbox ticked first. Account login
 * opens an AccountLoginFragment dialog whose callback takes the same success path. On success,
 * navigationToHome checks the host activity's launch intent and either forwards an external link
 * or starts EkkoMainActivity, and then onBackPressed closes the login screen. The binding is
 * created in createContentView and must exist before onViewCreated wires the click listeners and
 * renderPolicy builds the tappable policy text.
 */
package com.quatalio.mars.module.user.account

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.dialog.FunctionClickListener
import app.login.LoginContract
import app.login.GoogleLoginPresenter
import app.login.LoginView
import app.util.ResourceUtils
import app.util.ToastUtil
import app.util.ViewUtils
import com.quatalio.mars.R
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.databinding.FragmentLoginBinding
import com.quatalio.mars.module.home.EkkoMainActivity

class LoginFragment : BaseFragment<LoginContract>(), LoginView {

    /**
     * Assigned in createContentView; every click handler and renderPolicy read it, so they must
     * not run before the view exists.
     */
    private lateinit var mFragmentLoginBinding: FragmentLoginBinding

    companion object {
        /**
         * 创建存有来源参数的Bundle
         */
        @JvmStatic
        fun createArgument(source: String?): Bundle {
            // The "from" key is the one navigationToHome checks, but navigationToHome reads it
            // from the host activity's intent extras, not from these fragment arguments.
            val args = Bundle()
            args.putString("from", source)
            return args
        }

        fun newInstance(args: Bundle?): Fragment {
            val fragment = LoginFragment()
            // A null args is accepted and simply leaves the fragment without arguments.
            fragment.arguments = args
            return fragment
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mFragmentLoginBinding = FragmentLoginBinding.inflate(inflater, container, false)
        return mFragmentLoginBinding.root
    }

    override fun createPresenter(): LoginContract {
        // The presenter gets this fragment as its LoginView and reports the outcome through
        // onLoginSuccess or onLoginFailed.
        return GoogleLoginPresenter(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the presenter can read the result of sign-in screens it launched; nothing
        // happens if mPresenter is null.
        mPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    // 导航到主页
    private fun navigationToHome() {
        // This is the host activity's launch intent, not this fragment's arguments.
        val intent = mActivity?.intent
        val from = intent?.extras?.getString("from")
        // Only a launch from SplashActivity that carries a data URI with a scheme takes this
        // branch. If that scheme is not "ekko", the home screen is opened instead.
        if ("SplashActivity" == from && intent?.data != null && intent.data?.scheme != null) {
            // 来自启动页的外部链接：只有 ekko 协议才会被打开
            if ("ekko" == intent.data?.scheme) {
                // Passes the incoming URI to whatever activity handles ACTION_VIEW for it, so the
                // home screen is not opened on this path.
                val viewIntent = Intent(Intent.ACTION_VIEW, intent.data)
                startActivity(viewIntent)
            } else {
                EkkoMainActivity.start(requireContext(), null)
            }
        } else {
            EkkoMainActivity.start(requireContext(), null)
        }
    }

    /**
     * 登陆失败，页面状态不变
     */
    override fun onLoginFailed(info: String?) {
        // A presenter callback can arrive after the fragment has left its activity, and returning
        // early avoids touching a missing context.
        if (mActivity == null) {
            return
        }
        hideProgress()
        ToastUtil.showShortText(context, info)
    }

    override fun onLoginSuccess() {
        if (mActivity == null) {
            return
        }
        hideProgress()
        ToastUtil.showShortResToast(context, R.string.login_success)
        // The next screen is started first, and only then does onBackPressed on the host remove
        // the login screen.
        navigationToHome()
        mActivity?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /** 关闭 **/
        mFragmentLoginBinding.loginClose.setOnClickListener(
            FunctionClickListener(
                this::onClickClose
            )
        )
        /** Google 登陆 **/
        mFragmentLoginBinding.btnGoogle.setOnClickListener(
            FunctionClickListener(
                this::onClickGoogle
            )
        )
        // Facebook 登陆
        mFragmentLoginBinding.btnFacebook.setOnClickListener(
            FunctionClickListener(
                this::onClickFaceBook
            )
        )

        // 帐号登陆
        mFragmentLoginBinding.viewAccountLogin.setOnClickListener(
            FunctionClickListener(
                this::onClickAccountLogin
            )
        )


        /** 协议设置 **/
        renderPolicy()
    }

    private fun onClickGoogle(v: View) {
        // Google and Facebook login stay blocked until the policy checkbox is ticked, but account
        // login has no such check.
        if (!mFragmentLoginBinding.cbAgreePolicy.isChecked) {
            ToastUtil.showShortResToast(requireContext(), R.string.msg_agree_policy)
            return
        }
        mPresenter?.startGoogleLogin()
    }

    private fun onClickAccountLogin(v: View) {
        val dialog = AccountLoginFragment()
        // The dialog's success path repeats onLoginSuccess without hiding progress or showing the
        // toast.
        dialog.setCallback(object : AccountLoginFragment.LoginCallback {
            override fun onLoginSuccess() {
                navigationToHome()
                mActivity?.onBackPressed()
            }
        })
        // Using childFragmentManager ties the dialog to this fragment's lifecycle.
        dialog.show(childFragmentManager, "AccountLoginFragment")
    }

    private fun onClickClose(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onClickFaceBook(v: View) {
        if (!mFragmentLoginBinding.cbAgreePolicy.isChecked) {
            ToastUtil.showShortResToast(requireContext(), R.string.msg_agree_policy)
            return
        }
        mPresenter?.startFacebookLogin()
    }

    private fun onClickVisitor(v: View) {
        mPresenter?.loginByUdid()
    }

    override fun showProgress() {
        val tips = ResourceUtils.getString(R.string.loading)
        showProgress(tips, false)
    }

    private fun renderPolicy() {
        val termsOfService = ResourceUtils.getString(R.string.msg_terms_service)
        val privacyPolicy = ResourceUtils.getString(R.string.msg_privacy_policy)
        val loginPolicy = ResourceUtils.getString(R.string.msg_login_policy)
        val policyText = SpannableString(loginPolicy)
        val termsStart = loginPolicy.indexOf(termsOfService)
        val privacyStart = loginPolicy.indexOf(privacyPolicy)
        if (termsStart >= 0 && termsStart + termsOfService.length <= loginPolicy.length) {
            // The span end is exclusive, so it covers exactly the characters of the matched
            // phrase.
            policyText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ViewUtils.openUrl(context, "https://app.example/terms")
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super applies the default link styling first, and the accent color and
                    // underline then override it.
                    super.updateDrawState(ds)
                    ds.color = ResourceUtils.getColor(R.color.colorAccent)
                    ds.isUnderlineText = true
                }
            }, termsStart, termsStart + termsOfService.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (privacyStart >= 0 && privacyStart + privacyPolicy.length <= loginPolicy.length) {
            policyText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ViewUtils.openUrl(context, "https://app.example/privacy")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResourceUtils.getColor(R.color.colorAccent)
                    ds.isUnderlineText = true
                }
            }, privacyStart, privacyStart + privacyPolicy.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        mFragmentLoginBinding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        mFragmentLoginBinding.tvPolicy.text = policyText
    }
}
