package useredit

import app.base.mvp.ViewHost
import app.base.mvp.ViewMarker
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.user.LoginUser

/**
 * The profile editor (UserInfoEditFragment) and the presenter that loads and saves the profile.
 */
interface UserInfoEditContract {

    interface View : ViewHost {
        fun showProgress()

        fun onSaveSuccess(loginUser: LoginUser?)

        fun onSaveFailed(msg: String?)
    }

    interface Presenter : ViewMarker {
        /** Loads the signed-in user's profile from the server; blocking, so off the main thread. */
        fun request(): ApiResponse<*>?

        /** Saves the fields that are not null; gender is "1" or "2", birthday "yyyy-MM-dd". */
        fun saveUserInfo(avatar: String?, userName: String?, gender: String?, birthday: String?, about: String?)
    }
}
