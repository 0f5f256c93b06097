/*
 * Keeps the signed-in user, the account, the main info and the chat config as one lazily created
 * singleton. The login user, main info and chat config are read from MoreItem at construction and
 * written back under the same keys on each change, while the account lives only in memory. Every
 * assignment to loginUser also pushes its token to RetrofitFactory. Changes are announced through
 * EventBusUtils, and logout clears the state in a set order.
 */
package com.quatalio.mars.app.user

import android.text.TextUtils
import com.quatalio.mars.app.sdks.IMManager
import com.quatalio.mars.app.sdks.LiveManager
import com.quatalio.mars.data.model.ListItemData
import com.quatalio.mars.data.model.account.UserAccount
import com.quatalio.mars.data.model.chat.UnitPrice
import com.quatalio.mars.data.model.other.ChatConfig
import com.quatalio.mars.data.model.user.LoginUser
import com.quatalio.mars.data.model.user.MainInfoResponse
import com.quatalio.mars.data.model.user.User
import com.quatalio.mars.helper.AIAHelper
import com.facebook.login.LoginManager
import com.live.message.IMKit
import cache.MoreItem
import event.UserAccountChangedEvent
import events.LoginEvent
import events.UserInfoUpdateEvent
import events.LogoutEvent
import events.MainInfoEvent
import events.UnreadMessageManager
import app.countdown.PriceHelper
import app.callback.ResponseCallback
import app.network.UserRequests
import app.config.ConfigStore
import event.EventBusUtils
import app.discover.HomeTabManager
import app.http.RetrofitFactory
import app.util.AppUtils
import app.context.AppContext

/**
 * 用户资料和资产管理者。
 */
class UserCenter private constructor() {
    fun loadUnitPrices() {
        // getAndSet(true) lets only the first call send the request. The flag stays set whatever
        // the reply, so later calls do nothing.
        if (PriceHelper.getInstance().getRequested().getAndSet(true).not()) {
            UserRequests.fetchUnitPrices(object : ResponseCallback<ListItemData<UnitPrice>> {
                override fun onResponse(response: ListItemData<UnitPrice>?) {
                    response?.let {
                        PriceHelper.getInstance().setUnitPrices(it.items)
                    }
                }
            })
        }
    }

    /**
     * 用户登录信息。
     */
    private var loginUser: LoginUser? = MoreItem.getObject("user_info_cache", LoginUser::class.java)
        /**
         * Assigning null, as clearLoginUser does, also clears the request token.
         */
        @JvmName("storeLoginUser") set(value) {
            field = value
            // Every request carries the signed-in user's token; none once logged out.
            RetrofitFactory.setToken(value?.token)
        }

    /**
     * Runs after the loginUser initializer above, so a cached user's token is applied when the
     * singleton is first built.
     */
    init {
        RetrofitFactory.setToken(loginUser?.token)
    }

    private var cachedMainInfo: MainInfoResponse? = MoreItem.getObject("main_info_cache", MainInfoResponse::class.java)

    /**
     * 用户资产信息。
     */
    private var account: UserAccount? = null

    var currentSessionId: String? = null

    var chatConfig: ChatConfig? = MoreItem.getObject("chat_config_cache", ChatConfig::class.java)

    /**
     * Does nothing when no user is signed in. Otherwise the whole user is rewritten to the cache.
     */
    fun updateTimSig(timSig: String?) {
        loginUser?.let {
            it.timSig = timSig
            MoreItem.putObject("user_info_cache", loginUser)
        }
    }

    /**
     * 登录
     */
    fun setLoginUser(loginUser: LoginUser) {
        // The assignment goes through the setter, so the token is set before the IM login and the
        // LoginEvent.
        this.loginUser = loginUser
        MoreItem.putObject("user_info_cache", loginUser)
        IMManager.login(loginUser.userId, loginUser.timSig)
        EventBusUtils.post(LoginEvent(loginUser))
    }

    fun saveLoginUser(loginUser: LoginUser) = setLoginUser(loginUser)

    fun getUser(): LoginUser? = loginUser

    fun getConfig(): MainInfoResponse = mainInfoOrDefault()

    fun setTimSig(timSig: String?) = updateTimSig(timSig)

    /**
     * Same as updateLoginUser with no event tag.
     */
    fun setLoginUserWithDefaults(loginUser: LoginUser) {
        updateLoginUser(null, loginUser)
    }

    /**
     * 清除登录用户信息。
     */
    fun clearLoginUser() {
        loginUser = null
        MoreItem.remove("user_info_cache")
        AppUtils.saveCredentials(AppContext.getContext(), null, null, null)
        ConfigStore.getOrCreateInstance().putBoolean("showDiscover", false)
    }

    /**
     * 更新登录用户信息
     */
    fun updateLoginUser(e: String?, loginUser: LoginUser?) { // 更新用户登录的Event

        // The !! reads expect a user who is already signed in. timSig, rtmToken and loginChanel
        // always come from the stored user, and the token does too when the new one is null or
        // empty. For example, a refreshed profile with an empty token keeps the old token.
        if (loginUser == null) return
        //保存更新信息
        loginUser.timSig = this.loginUser!!.timSig
        loginUser.rtmToken = this.loginUser!!.rtmToken

        if (loginUser.token.isNullOrEmpty()) {
            loginUser.token = this.loginUser!!.token
        }
        loginUser.loginChanel = this.loginUser!!.loginChanel

        MoreItem.putObject("user_info_cache", loginUser)
        this.loginUser = loginUser
        //将用户信息同步到消息模块的数据驱动
        IMKit.updateUserInfo(loginUser.userId, loginUser.avatar, loginUser.userName, loginUser.about)
        EventBusUtils.post(UserInfoUpdateEvent(e, loginUser))
    }

    /**
     * 更新用户资产或者主页信息
     */
    fun updateAccount(account: UserAccount?) {
        setAccount(null, account)
    }

    fun updateRtmToken(rtmToken: String?) {
        loginUser?.let {
            it.rtmToken = rtmToken
            MoreItem.putObject("user_info_cache", loginUser)
        }
    }


    fun loadMainInfo(listener: ResponseCallback<MainInfoResponse>? = null) {
        UserRequests.fetchMainInfo(object : ResponseCallback<MainInfoResponse> {
            override fun onResponse(data: MainInfoResponse?) {
                // A null reply falls back to the cached main info, or to a new default, which is
                // still saved. Its userAccount then replaces the account, even when it is null.
                val mainInfo = data ?: mainInfoOrDefault()
                setMainInfo(mainInfo)
                updateAccount(mainInfo.userAccount)
                listener?.onResponse(mainInfo)
            }
        })
    }

    /**
     * 更新用户资产或者主页信息
     */
    fun setAccount(e: String?, account: UserAccount?) {
        // Clearing posts no UserAccountChangedEvent and loads no chat config.
        if(account == null) {
            this.account = null
            return
        }
        this.account = account
        // Each non-null account, including one passed in from setGemsBalance, starts a new chat
        // config fetch before the event is posted.
        loadChatConfig()
        EventBusUtils.post(UserAccountChangedEvent(e, account))
    }

    fun setMainInfo(mainInfo: MainInfoResponse?) {
        // A null value removes both the memory copy and the cache entry, and posts no event.
        if (mainInfo == null) {
            this.cachedMainInfo = null
            MoreItem.remove("main_info_cache")
            return
        }
        // Only a non-empty official uid adds an official conversation.
        mainInfo.supportConfig?.officialUid?.let {
            if (it.isNotEmpty()) {
                IMKit.addOfficialConversation(it)

            }
        }
        this.cachedMainInfo = mainInfo
        MoreItem.putObject("main_info_cache", mainInfo)
        HomeTabManager.saveLanguageTabs(mainInfo.languageInfo)
        EventBusUtils.post(MainInfoEvent(mainInfo))
    }

    /**
     * While nothing is cached, each call returns a new MainInfoResponse.
     */
    fun mainInfoOrDefault() = cachedMainInfo ?: MainInfoResponse()

    /**
     * Likewise returns a new UserAccount on each call while none is stored, so changes made to it
     * are not kept.
     */
    fun accountOrDefault(): UserAccount = account ?: UserAccount()

    fun getMainInfo(): MainInfoResponse = mainInfoOrDefault()

    val mainInfo: MainInfoResponse
        @JvmName("mainInfoValue") get() = mainInfoOrDefault()

    fun getAccount(): UserAccount = accountOrDefault()

    fun getPropCategories() = mainInfoOrDefault().propCategories

    /**
     * Only a non-null reply replaces chatConfig, writes the cache and triggers
     * fetchFakeVideoCalls. A null reply keeps the old config.
     */
    fun loadChatConfig() {
        UserRequests.fetchChatConfig(object : ResponseCallback<ChatConfig> {
            override fun onResponse(data: ChatConfig?) {
                data?.let {
                    chatConfig = it
                    MoreItem.putObject("chat_config_cache", it)
                    AIAHelper.getInstance().fetchFakeVideoCalls()
                }
            }
        })
    }


    /**
     * Answers at once from the cache or a default, without sending a request.
     */
    fun requestMainInfo(listener: ResponseCallback<MainInfoResponse>) {
        listener.onResponse(mainInfoOrDefault())
    }


    /**
     * 单例相关。
     */
    companion object {

        /**
         * The instance is built on the first access to INSTANCE.
         */
        private val INSTANCE get() = INSTANCE_LAZY.value

        private val INSTANCE_LAZY: Lazy<UserCenter> = lazy {
            UserCenter()
        }

        /**
         * 是否已经登录。
         */
        @JvmStatic
        fun isLoggedIn(): Boolean {
            // A user with a null or empty token counts as logged out.
            val user = getCurrentLoginUser()
            return user != null && !TextUtils.isEmpty(user.token)
        }

        /**
         * 获取UserCenter实例。
         */
        @JvmStatic
        fun getInstance(): UserCenter{
            return this.INSTANCE
        }

        /**
         * A null user yields false here and in isRoleZero.
         */
        fun isRoleOne(user: User?): Boolean = user?.role == 1

        fun isRoleZero(user: User?): Boolean = user?.role == 0

        /**
         * 获取当前登录用户信息。
         */
        @JvmStatic
        fun getCurrentLoginUser(): LoginUser? {
            return INSTANCE.loginUser
        }

        fun isVip(): Boolean{
            return INSTANCE.accountOrDefault().isVip
        }


        @JvmStatic
        fun getCountry(): String{
            val user = INSTANCE.getLoginUser()
            // Returns an empty string when no one is signed in.
            return user?.country ?: ""
        }
        fun setDisturbed(disturbed: Boolean){
            INSTANCE.accountOrDefault().disturbed = disturbed
        }

        /**
         * Needs a token-bearing login user whose id equals userId. A null userId never matches,
         * because getUserId always returns a non-null string.
         */
        @JvmStatic
        fun isLoggedInUser(userId: String?): Boolean = isLoggedIn() && getUserId() == userId

        val user: LoginUser?
            @JvmName("currentUser") get() = INSTANCE.loginUser

        fun getUser(): LoginUser? = INSTANCE.loginUser

        val userId: String
            @JvmName("currentUserId") get() = getUserId()

        @JvmStatic
        fun getUserId(): String {
            val user = INSTANCE.getLoginUser()
            return if (user == null) "" else user.userId
        }
    }

    fun getLoginUser(): LoginUser? {
        return this.loginUser
    }

    /**
     * Clears the login user and its token, the account and the main info before logging out of IM
     * and Facebook. LogoutEvent is posted only after that state is gone, and unread counts are
     * cleared last.
     */
    fun logout() {
        clearLoginUser()
        updateAccount(null)
        setMainInfo(null)
        IMManager.logout()
        LiveManager.hangUpEvent().clear()
        //退出facebook的登录
        LoginManager.getInstance().logOut()
        //发送退出登录事件
        EventBusUtils.post(LogoutEvent())
        UnreadMessageManager.getInstance().clear()
    }
}
