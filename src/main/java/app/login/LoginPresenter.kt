/*
 * Drives sign-in through three routes, and each one ends at the app's own server. Google and
 * Facebook sign-ins first authenticate with Firebase and fetch a fresh Firebase ID token. They
 * then pass the token and the user's profile to loginToServer, while loginByUdid sends only the
 * device id. A successful server login stores the user in UserCenter and calls fetchMainInfo,
 * which queries an order with the saved install referer, then loads main info, and only then
 * reports success to the view. The host must forward activity results to onActivityResult so that
 * both the Google result and Facebook's CallbackManager receive them.
 */
package app.login

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

import app.context.AppContext

import app.log.Logger2

import app.network.IAccountApi
import app.network.ResponseChecker

import app.http.RetrofitFactory

import io.reactivex.Observable

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import app.util.DeviceIdUtils
import app.util.ResourceUtils

import app.config.ConfigStore

/**
 * Bound to one LoginView: the view's viewer supplies the Context for the Google client, and every
 * outcome goes back through the view's showProgress, onLoginSuccess and onLoginFailed callbacks.
 */
class GoogleLoginPresenter(private val mView: LoginView) : LoginContract {

    /**
     * Set only when the viewer is a Fragment (its context, which may be null if detached) or an
     * AppCompatActivity; otherwise it stays null.
     */
    private var mContext: Context? = null
    private val mGoogleSignInClient: GoogleSignInClient
    private val firebaseAuth: FirebaseAuth
    private val callbackManager: CallbackManager

    init {

        val viewer = mView.viewer
        if (viewer is Fragment) {

            mContext = viewer.context
        } else if (viewer is AppCompatActivity) {
            mContext = viewer
        }
        //google
        //google初始化
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(ResourceUtils.string2(R.string.default_web_client_id))
                .requestEmail()
                .build()

        // The !! throws NullPointerException during construction if no Context was resolved above,
        // so the presenter needs a Fragment or AppCompatActivity viewer.
        mGoogleSignInClient = GoogleSignIn.getClient(mContext!!, gso)

        //firebase
        //get the instance of firebase
        firebaseAuth = FirebaseAuth.getInstance()

        //facebook
        //facebook login instance
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        Logger2.log(TAG, "facebook:onSuccess:" + loginResult)
                        signInWithFacebook(loginResult.accessToken)
                    }

                    // A cancel clears any Facebook session and reports the incomplete-auth message
                    // instead of the network error.
                    override fun onCancel() {
                        LoginManager.getInstance().logOut()
                        mView.onLoginFailed(ResourceUtils.string2(R.string.incomplete_auth_null))
                    }

                    // Only authorization errors with a current access token trigger a logout;
                    // every error, whatever its type, reports the network-error message.
                    override fun onError(error: FacebookException) {
                        if (error is FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut()
                            }
                        }

                        mView.onLoginFailed(ResourceUtils.string2(R.string.network_error))
                        Logger2.log(TAG, "facebook:onError", error)
                    }
                })
    }

    /**
     * Routes by request code: RC_SIGN_IN goes to the Google flow, and any other code goes to
     * Facebook's callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)
                firebaseAuthWithGoogle(account)
            } catch (e: ApiException) {
                // Google Sign In failed, update UI appropriately
                mView.onLoginFailed(ResourceUtils.string2(R.string.network_error))
            }

        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Shared final step for the Google and Facebook routes; type is "google" or "facebook". The
     * seventh argument is the slot where loginByUdid passes the device id, so it stays null here,
     * as does the eighth.
     */
    private fun loginToServer(id: String?, tokenResult: String?,
                              nickName: String?, mobile: String?,
                              avatar: String?, email: String?, type: String?) {

        val accountService = RetrofitFactory.getRetrofit().create(IAccountApi::class.java)
        val loginObservable = accountService.login(id, tokenResult, nickName, mobile, avatar, email, null, null, type)

        // Network work runs on the io scheduler and results arrive on the main thread; the
        // subscription's disposal follows whatever mView.bindAutoDispose provides.
        loginObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.bindAutoDispose())
                .subscribe({ result ->
                    if (!ResponseChecker.isError(result) && result.data != null) {
                        // The user is stored before fetchMainInfo runs, and the view hears of
                        // success only after main info loads, not at this point.
                        UserCenter.getInstance().setLoginUser(result.data!!)
                        fetchMainInfo()
                    } else {
                        mView.onLoginFailed(result.msg)
                    }
                }, { throwable: Throwable ->
                    mView.onLoginFailed(ResourceUtils.string2(R.string.network_error))
                })
    }

    override fun startGoogleLogin() {
        // Progress is shown before the account picker launches; the picker's result returns
        // through onActivityResult with RC_SIGN_IN.
        mView.showProgress()
        //拉取可选择账户
        val signInIntent = mGoogleSignInClient.signInIntent
        mView.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun loginByUdid() {
        mView.showProgress()
        val accountService = RetrofitFactory.getRetrofit().create(IAccountApi::class.java)
        // Every profile field is null, the device id sits in the seventh slot, and the type is
        // "udid".
        val loginObservable = accountService.login(null, null, null, null, null, null, DeviceIdUtils.getDeviceId(AppContext.getContext()), null, "udid")
        loginObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.bindAutoDispose())
                .subscribe({ result ->
                    if (!ResponseChecker.isError(result)) {
                        val user = result.data

                        UserCenter.getInstance().setLoginUser(user!!)
                        fetchMainInfo()
                    } else {
                        mView.onLoginFailed(result.msg)
                    }
                }, { throwable: Throwable ->
                    mView.onLoginFailed(ResourceUtils.string2(R.string.network_error))
                })
    }

    override fun startFacebookLogin() {
        // The viewer is cast to Fragment here, so this route needs a Fragment-hosted view; it
        // requests the email, public_profile and user_friends permissions.
        LoginManager.getInstance().logInWithReadPermissions(mView.viewer as Fragment, listOf("email", "public_profile", "user_friends"))
    }

    /**
     * Exchanges the Facebook access token for a Firebase credential, then for a Firebase ID token,
     * and then calls loginToServer.
     */
    private fun signInWithFacebook(accessToken: AccessToken) {
        mView.showProgress()
        val credential = FacebookAuthProvider.getCredential(accessToken.token)
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        //从googleAPI 验证token
                        Logger2.log(TAG, "signInWithCredential:success")
                        val user = firebaseAuth.currentUser
                        // Passing true forces a refresh, so the server always receives a newly
                        // issued ID token rather than a cached one.
                        user!!.getIdToken(true)
                                .addOnCompleteListener { tokenResultTask ->
                                    if (tokenResultTask.isSuccessful) {
                                        val id = user.uid
                                        val tokenResult = tokenResultTask.result!!.token
                                        val nickName = user.displayName
                                        val mobile = user.phoneNumber
                                        // The avatar is the photo URL with query parameters
                                        // appended. For example, photoUrl P and token T give
                                        // "P?height=500&access_token=T". A null photoUrl becomes
                                        // the text "null" followed by the same query.
                                        val avatar = String.format("%s?height=500&access_token=%s", user.photoUrl.toString(), accessToken.token)
                                        val email = user.email
                                        loginToServer(id, tokenResult, nickName, mobile, avatar, email, "facebook")
                                    } else {
                                        mView.onLoginFailed(ResourceUtils.string2(R.string.network_error))
                                    }
                                }
                    } else {
                        // If sign in fails, display a message to the user.
                        val exception = task.exception
                        // Firebase sign-in failures report the exception's own message rather than
                        // the network-error string.
                        mView.onLoginFailed(exception!!.message)
                    }
                }
    }

    /**
     * Mirrors signInWithFacebook, except that the credential comes from the Google ID token, the
     * avatar is the plain photo URL, and the type is "google".
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount?) {
        mView.showProgress()
        Logger2.log("LoginPresenter", "firebaseAuthWithGoogle:" + acct!!.id)

        // Only the Google ID token is used; the access-token argument is null.
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)

        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        //从googleAPI 验证token '
                        val user = firebaseAuth.currentUser
                        user!!.getIdToken(true)
                                .addOnCompleteListener { task ->
                                    if (task.isSuccessful) {
                                        val id = user.uid
                                        val tokenResult = task.result!!.token
                                        val nickName = user.displayName
                                        val mobile = user.phoneNumber
                                        val avatar = user.photoUrl.toString()
                                        val email = user.email
                                        loginToServer(id, tokenResult, nickName, mobile, avatar, email, "google")
                                    } else {
                                        mView.onLoginFailed(ResourceUtils.string2(R.string.network_error))
                                    }
                                }
                    } else {
                        // If sign in fails, display a message to the user.
                        val exception = task.exception
                        mView.onLoginFailed(exception!!.message)
                    }
                }
    }

    /**
     * Chains two requests: queryOrder with the stored install_referer, then mainInfo. mainInfo
     * runs only if queryOrder succeeded; otherwise the chain emits IllegalArgumentException, which
     * reaches the error consumer and shows the network-error message.
     */
    private fun fetchMainInfo() {
        val configStore = ConfigStore.getOrCreateInstance()
        val referer = configStore.getString("install_referer")

        val accountService = RetrofitFactory.getRetrofit().create(IAccountApi::class.java)
        val mainInfoObservable = accountService.queryOrder(referer).flatMap {
            if (!ResponseChecker.isError(it)) {
                RetrofitFactory.getRetrofit().create(IAccountApi::class.java).mainInfo
            } else {
                Observable.error(IllegalArgumentException("query order error"))
            }
        };

        mainInfoObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.bindAutoDispose())
                .subscribe({ result ->
                    if (!ResponseChecker.isError(result) && result.data != null) {
                        UserCenter.getInstance().setMainInfo(result.data!!)
                        UserCenter.getInstance().updateAccount(result.data!!.userAccount)
                        mView.onLoginSuccess()
                    } else {
                        mView.onLoginFailed(result.msg)
                    }
                }, { throwable ->
                    mView.onLoginFailed(ResourceUtils.string2(R.string.network_error))
                })
    }

    companion object {
        private val TAG = "LoginPresenter"

        /**
         * Used both when starting the sign-in intent and when matching its result in
         * onActivityResult; any other code is treated as a Facebook result.
         */
        private val RC_SIGN_IN = 9001
    }
}
