/*
 * Shows the signed-in user's profile page: avatar, name, country, gender and age, gem balance, VIP
 * state and a do-not-disturb switch. Taps lead on to the coin store, VIP purchase, account info,
 * settings, free gems and customer service. Loading runs through the LoadingFragment base:
 * doRequest refreshes the user and account from the server and returns a LoginUser, and
 * handleSuccessResponse hands it to refreshView. Shared state lives in UserCenter and
 * AccountManager, and EventBus events re-render the page from that cache. EventBus registration
 * lasts from onAttach to onDetach.
 */
package com.quatalio.mars.module.user

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quatalio.mars.R
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.BaseActivity
import com.quatalio.mars.base.BaseDialogFragment
import com.quatalio.mars.base.LoadingFragment
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.account.UserAccount
import com.quatalio.mars.data.model.user.LoginUser
import com.quatalio.mars.databinding.FragmentMineBinding
import com.quatalio.mars.dialog.ShareDialog
import com.quatalio.mars.module.billing.coin.CoinStoreFragment
import com.quatalio.mars.module.billing.vip.EkkoVipSubActivity
import com.quatalio.mars.module.home.EkkoContainerActivity
import com.quatalio.mars.module.setting.SettingFragment
import com.quatalio.mars.module.user.account.AccountInfoFragment
import com.quatalio.mars.module.user.bill.BillingDetailFragment
import com.quatalio.mars.module.user.info.UserInfoEditFragment
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import app.base.mvp.ViewMarker
import app.callback.ResponseCallback
import app.countdown.CountDownManager
import events.LoginEvent
import event.UserAccountChangedEvent
import events.UserInfoUpdateEvent
import event.EventBusUtils
import app.integration.GarriMexManager
import app.network.IAccountApi
import app.network.ResponseChecker
import app.network.UserRequests
import app.http.RetrofitFactory
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.FunctionClickListener as ClickListenerAdapter
import app.util.DateUtil
import app.util.ResourceUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : LoadingFragment<ViewMarker>() {

    /**
     * Assigned in createLoadedView; refreshView and every click handler read it, so they must not
     * run before the view is inflated, or lateinit throws.
     */
    private lateinit var fragmentMineBinding: FragmentMineBinding

    companion object {

        const val TAG = "MineFragment"

        fun newInstance(args: Bundle): MineFragment {
            return MineFragment().apply {
                arguments = args
            }
        }

        /**
         * Bundle meant for newInstance; the three keys are plain strings, so whatever reads them
         * must use exactly these spellings.
         */
        fun buildArgs(): Bundle {
            return Bundle().apply {
                putBoolean("arg_load_on_start", true)
                putBoolean("arg_need_refresh", true)
                putBoolean("transparent", true)
            }
        }
    }

    override fun createLoadedView(inflate: LayoutInflater, container: ViewGroup?): View {
        fragmentMineBinding = FragmentMineBinding.inflate(inflate, container, false)
        return fragmentMineBinding.getRoot()
    }

    /**
     * Uses blocking Retrofit execute() calls, so it must be called off the main thread. The
     * response is seeded with the cached login user and marked not-error, so the page still
     * renders cached data if the network fails. Both requests share one try, so an exception in
     * the user call skips the account sync. If the user call succeeds but the account call throws,
     * the result still carries the fresh user. An empty body makes the !! throw, which the catch
     * absorbs like any other failure.
     */
    override fun doRequest(): ApiResponse<LoginUser> {
        val res = ApiResponse<LoginUser>()
        res.setData(UserCenter.getCurrentLoginUser())
        res.setError(false)
        try {
            val userInfo: ApiResponse<LoginUser> = RetrofitFactory.getRetrofit()
                .create(IAccountApi::class.java)
                .userInfo(UserCenter.getUserId())
                .execute()
                .body()!!
            if (!ResponseChecker.isError(userInfo)) {
                // The "mine" source string is what the event handlers below compare against.
                UserCenter.getInstance().updateLoginUser("mine", userInfo.data)
                res.setData(userInfo.data)
            }
            val account: ApiResponse<UserAccount> = RetrofitFactory.getRetrofit().create(IAccountApi::class.java)
                .accountSync.execute().body()!!
            if (!ResponseChecker.isError(account)) {
                // Only the cache is updated here; the balance and VIP display read it back through
                // AccountManager in refreshView.
                UserCenter.getInstance().setAccount("mine", account.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }

    override fun handleSuccessResponse(res: ApiResponse<*>) {
        // doRequest always fills data from a LoginUser source, which is why the cast is made
        // without a type check.
        val data: LoginUser = (res.data as LoginUser)
        refreshView(data)
    }

    /**
     * Profile fields come from the user argument, while balance, VIP and do-not-disturb state come
     * from AccountManager. It is called again on every relevant event, so each branch sets all the
     * styling it touches.
     */
    private fun refreshView(user: LoginUser) {
        fragmentMineBinding.tvCoins.text = String.format(getString(R.string.my_coins),
            AccountManager.getInstance().getGemsBalance())
        // Three cases: a valid VIP gets the highlighted label; a VIP flag without validity shows
        // the expiry date; otherwise a plain hint is shown.
        if (AccountManager.getInstance().isVipValid()) {
            fragmentMineBinding.tvVipExpired.text = ResourceUtils.getString(R.string.svippppppp)
            fragmentMineBinding.tvVipExpired.setTextColor(ResourceUtils.getColor(R.color.c_FFC041))
            fragmentMineBinding.tvVipExpired.textSize = 16.0F
            fragmentMineBinding.tvVipExpired.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            fragmentMineBinding.ivVip.setImageResource(R.drawable.svip_icon)
        } else {
            fragmentMineBinding.tvVipExpired.textSize = 14.0F
            fragmentMineBinding.tvVipExpired.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            fragmentMineBinding.ivVip.setImageResource(R.drawable.not_vip)
            if (AccountManager.getInstance().isVip()) {
                // vipExpired is treated as seconds and scaled to milliseconds, e.g. 86400 becomes
                // 86,400,000 before formatting.
                val expired: Long = AccountManager.getInstance().getAccount().vipExpired
                fragmentMineBinding.tvVipExpired.setTextColor(ResourceUtils.getColor(R.color.white))
                fragmentMineBinding.tvVipExpired.text =
                    String.format(getString(R.string.vip_expire_on), DateUtil.formatMillis(expired * 1000, null))

            } else {
                fragmentMineBinding.tvVipExpired.setTextColor(ResourceUtils.getColor(R.color.white))
                fragmentMineBinding.tvVipExpired.text = ResourceUtils.getString(R.string.not_vip_hint)
            }
        }
        fragmentMineBinding.userHead.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EkkoContainerActivity.startForResult(requireContext(), EkkoContainerActivity.EDIT_TYPE,
                    UserInfoEditFragment.newInstance())
            }
        })
        fragmentMineBinding.userHead.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EkkoContainerActivity.startForResult(requireContext(), EkkoContainerActivity.EDIT_TYPE,
                    UserInfoEditFragment.newInstance())
            }
        })
        fragmentMineBinding.ivEdit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EkkoContainerActivity.startForResult(requireContext(), EkkoContainerActivity.EDIT_TYPE,
                    UserInfoEditFragment.newInstance())
            }
        })
        // The country check below sets this visibility again, so the final state follows whether a
        // country string is present.
        fragmentMineBinding.userCountry.visibility =
            if (user.isBinded()) View.VISIBLE else View.GONE

        // An empty avatar leaves whatever image the view already holds.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            fragmentMineBinding.userHead.setImageURI(user.getAvatar())
        }
        fragmentMineBinding.userName.text = user.getUserName()
        if (TextUtils.isEmpty(user.getCountry())) {
            fragmentMineBinding.userCountry.visibility = View.GONE
        } else {
            fragmentMineBinding.userCountry.visibility = View.VISIBLE
            fragmentMineBinding.userCountry.text = user.getCountry()
        }
        // Only codes 2 and 1 change the icon and frame; any other value keeps the previous
        // render's or the layout's images.
        if (user.getGender() == 2) {
            fragmentMineBinding.icGender.setImageResource(R.drawable.ic_mine_page_user_age_frame_ic_gender_female)
            fragmentMineBinding.llAgeAndGender.setBackgroundResource(R.drawable.ic_mine_page_user_age_frame_ic_gender_female_frame)
        } else if (user.getGender() == 1) {
            fragmentMineBinding.icGender.setImageResource(R.drawable.ic_mine_page_user_age_frame_ic_gender_male)
            fragmentMineBinding.llAgeAndGender.setBackgroundResource(R.drawable.ic_mine_page_user_age_frame_ic_gender_male_frame)
        }
        // setBackgroundResource can replace the view's padding with the drawable's, so the 1dp
        // horizontal padding is set after the gender frame.
        fragmentMineBinding.llAgeAndGender.setPadding(ResourceUtils.dpToPx(1f), 0, ResourceUtils.dpToPx(1f), 0)
        // With no birthday the age text keeps its previous value.
        if (user.getBirthday() != null) {
            fragmentMineBinding.userAge.text = DateUtil.getAge(user.getBirthday()).toString()
        }
        fragmentMineBinding.btnSwitch.setCheckedImmediatelyNoEvent(AccountManager.getInstance().getAccount().disturbed)
        val draweeView: DraweeView<*> = fragmentMineBinding.userHead
        // The border colour follows UserCenter.isVip(), a separate check from the AccountManager
        // VIP state used above.
        val hierarchy = draweeView.hierarchy as GenericDraweeHierarchy?
        if (hierarchy != null) {
            val roundingParams = hierarchy.roundingParams
            if (roundingParams != null) {
                if (UserCenter.isVip()) {
                    roundingParams.setBorderColor(ResourceUtils.getColor(R.color.c_ffe15c))
                    fragmentMineBinding.ivVipLogo.visibility = View.VISIBLE
                } else {
                    roundingParams.setBorderColor(ResourceUtils.getColor(R.color.white))
                    fragmentMineBinding.ivVipLogo.visibility = View.GONE
                }
                // The modified rounding params are set back on the hierarchy, since Fresco applies
                // them when they are set.
                hierarchy.roundingParams = roundingParams
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered from attach to detach, so events are also delivered while the view is not
        // shown.
        EventBusUtils.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        refreshDataWithoutLoading()
    }

    // Updates posted by this page itself ("mine") are already shown
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfo(event: UserInfoUpdateEvent) {
        if (!event.source.equals("mine")) {
            val user: LoginUser? = UserCenter.getInstance().getLoginUser()
            if (user != null) {
                refreshView(user)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAccountChanged(event: UserAccountChangedEvent) {
        // The account event uses the same "mine" source check as the user-info handler above.
        if (!event.source.equals("mine")) {
            val user: LoginUser? = UserCenter.getInstance().getLoginUser()
            if (user != null) {
                refreshView(user)
            }
        }
        // Runs whatever the event source, so any paid account update stops the countdown.
        if (event.account.paid) {
            CountDownManager.getInstance().stopCountDown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These listeners are set once per view; the avatar and edit listeners are set again on
        // each refreshView.
        fragmentMineBinding.clCoinStore.setOnClickListener(ClickListenerAdapter(::onClickCoinStore))
        fragmentMineBinding.llAccountInfo.setOnClickListener(ClickListenerAdapter(::onClickUserAccount))
        fragmentMineBinding.clVip.setOnClickListener(ClickListenerAdapter(::onClickVip))
        fragmentMineBinding.llCustomService.setOnClickListener(ClickListenerAdapter(::onClickCustomerService))
        fragmentMineBinding.llSetting.setOnClickListener(ClickListenerAdapter(::onClickSetting))
        fragmentMineBinding.llFreeGems.setOnClickListener(ClickListenerAdapter(::onClickFreeGems))
        fragmentMineBinding.btnClick.setOnClickListener(ClickListenerAdapter(::onClickNotDisturb))
    }

    /**
     * Turning the setting on needs confirmation in a dialog, while turning it off goes straight to
     * the request. In both paths the switch toggles only when the server answers true, and
     * UserCenter is updated to match. On false the progress is hidden and the switch keeps its old
     * state.
     */
    private fun onClickNotDisturb(v: View) {
        if (!fragmentMineBinding.btnSwitch.isChecked) {
            val dialog = ConfirmDialog(requireContext())
            dialog.setConfirmListener(object : ConfirmDialog.ConfirmListener {
                override fun onConfirm(v: View) {
                    showProgress("", false)
                    UserRequests.setDisturbed(true, object : ResponseCallback<Boolean> {
                        override fun onResponse(t: Boolean) {
                            hideProgress()
                            if (t) {
                                fragmentMineBinding.btnSwitch.toggle()
                                UserCenter.setDisturbed(true)
                            }
                        }
                    })
                }
            })
            dialog.show()
        } else {
            showProgress("", false)
            UserRequests.setDisturbed(false, object : ResponseCallback<Boolean> {
                override fun onResponse(t: Boolean) {
                    hideProgress()
                    if (t) {
                        fragmentMineBinding.btnSwitch.toggle()
                        UserCenter.setDisturbed(false)
                    }
                }
            })
        }
    }

    private fun onClickPayment(v: View) {
        EkkoContainerActivity.startForResult(requireActivity(),
            EkkoContainerActivity.BILLING_HISTORY_TYPE,
            BillingDetailFragment.newInstance())
    }

    private fun onClickFreeGems(v: View) {
        EkkoContainerActivity.startForResult(requireContext(),
            EkkoContainerActivity.FREE_GEMS,
            FreeGemsFragment.newInstance())
    }

    private fun onClickShare(v: View) {
        val dialog: BaseDialogFragment = ShareDialog()
        dialog.show(getChildFragmentManager(), "shareDialog")
    }

    private fun onClickSetting(v: View) {
        EkkoContainerActivity.startForResult(requireActivity(),
            EkkoContainerActivity.SETTING_TYPE,
            SettingFragment.newInstance())
    }

    private fun onClickCoinStore(v: View) {
        // Passes an empty string as the first argument, along with this page's tracking
        // parameters.
        val fragment = CoinStoreFragment.newInstance("",
            trackNode.getTrackParams())
        fragment.show(childFragmentManager)
    }

    private fun onClickVip(v: View) {
        // "vip_logo" is passed as the entry label together with this page's tracking parameters.
        EkkoVipSubActivity.start(requireActivity(),
            "vip_logo",
            trackNode.getTrackParams())
    }

    private fun onClickUserAccount(v: View) {
        val fragment: AccountInfoFragment = AccountInfoFragment()
        // Gets an empty bundle, so the dialog receives no options from this page.
        fragment.arguments = Bundle()
        fragment.show(childFragmentManager, "AccountInfoDialog")
    }

    private fun onClickCustomerService(v: View) {
        (activity as BaseActivity).showProgress(false)
        // A progress indicator is shown first and hidden in the init callback. The callback can
        // fire after the fragment has lost its activity, hence the null check before hiding. The
        // user info report is sent only after init has finished.
        GarriMexManager.getInstance().initGarriMex(activity, UserCenter.getUserId(),
            UserCenter.getCurrentLoginUser()!!.getUserName(), object : ResponseCallback<Any> {
                override fun onResponse(t: Any) {
                    if (activity == null) {
                        return
                    }
                    (activity as BaseActivity).hideProgress()
                    GarriMexManager.getInstance().reportUserInfo()
                }
            })
    }

    /**
     * Reports TAG as this page's identifier.
     */
    override val currentPage: String
        get() = TAG
}
