/*
 * Connects the profile editor to the account API. request() fetches the signed-in user's profile
 * and blocks while it does. saveUserInfo sends only the fields it is given and then runs that
 * fetch, so the view gets the profile as the server now holds it. Both calls run on the io
 * scheduler and results reach the view on the main thread, bound through the view's
 * bindAutoDispose.
 */
package useredit

import app.http.RetrofitFactory
import app.network.AccountApi
import app.network.IAccountApi
import app.network.ResponseChecker
import com.alibaba.fastjson.JSON
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.user.LoginUser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Loads the profile through IAccountApi.userInfo and saves edits through AccountApi.updateProfile;
 * after a save the profile is read back from the server and handed to the view.
 */
class UserInfoEditPresenter(private val mView: UserInfoEditContract.View) : UserInfoEditContract.Presenter {

    override fun request(): ApiResponse<LoginUser>? {
        // execute() runs on the calling thread. An unsuccessful HTTP answer gives a null body, and
        // a network failure throws.
        return RetrofitFactory.getRetrofit().create(IAccountApi::class.java)
            .userInfo(UserCenter.getUserId()).execute().body()
    }

    override fun saveUserInfo(avatar: String?, userName: String?, gender: String?, birthday: String?, about: String?) {
        // Null arguments are left out, so only the fields that are sent change. LinkedHashMap
        // keeps the JSON keys in the order they were added.
        val params = LinkedHashMap<String, String>()
        avatar?.let { params["avatar"] = it }
        userName?.let { params["userName"] = it }
        gender?.let { params["gender"] = it }
        birthday?.let { params["birthday"] = it }
        about?.let { params["about"] = it }
        val body = JSON.toJSONString(params).toRequestBody("application/json; charset=utf-8".toMediaType())
        // Progress is shown on the calling thread before the request is subscribed.
        mView.showProgress()
        RetrofitFactory.getRetrofit().create(AccountApi::class.java).updateProfile(body)
            .flatMap<ApiResponse<*>> { res ->
                if (ResponseChecker.isError(res)) {
                    // An error answer from the update skips the refetch and goes on unchanged, so
                    // its msg reaches onSaveFailed.
                    Observable.just(res)
                } else {
                    // The refetch runs on the io thread. If it gives a null body, the update's own
                    // answer goes on instead and counts as a success only if its data is a
                    // LoginUser.
                    Observable.fromCallable { request() ?: res }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose<ApiResponse<*>>())
            .subscribe({ res ->
                if (ResponseChecker.isError(res) || res.data !is LoginUser) {
                    // Failure covers two cases: an error code, or data that is not a LoginUser.
                    // Exceptions from either call go to the second lambda with their message.
                    mView.onSaveFailed(res.msg)
                } else {
                    mView.onSaveSuccess(res.data as LoginUser)
                }
            }, { e -> mView.onSaveFailed(e.message) })
    }
}
