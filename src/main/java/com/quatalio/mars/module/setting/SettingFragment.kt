/*
 * Shows the settings screen: a fixed list of titled rows, plus log-out and delete-account
 * controls. onViewCreated fills `titles`, hands it to the inner SettingAdapter, and wires the two
 * account buttons only when a user is logged in. Each row is bound by SettingViewHolder, which
 * picks backgrounds and dividers from the row's position and routes the click by that same
 * position. Both confirmed log-out and a delete-account response that fails ResponseChecker.check
 * end the session and open the login screen, tagged with "SettingFragment".
 */
package com.quatalio.mars.module.setting

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.AbstractAdapter
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.base.BaseActivity
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.databinding.FragmentSettingBinding
import com.quatalio.mars.databinding.ItemSettingViewBinding
import com.quatalio.mars.module.billing.bi.BillingRestore
import com.quatalio.mars.module.home.EkkoContainerActivity
import com.quatalio.mars.module.user.account.EkkoLoginActivity
import com.quatalio.mars.module.user.account.LoginFragment
import com.quatalio.mars.module.user.bill.BillingDetailFragment
import app.util.ResourceUtils
import app.util.ViewUtils
import io.reactivex.schedulers.Schedulers
import app.callback.ResponseCallback
import app.integration.GarriMexManager
import app.base.mvp.ItemBinderFactory
import app.base.mvp.ViewMarker
import app.http.RetrofitFactory
import app.ui.dialog.DeleteAccountDialog
import app.ui.dialog.LogoutDialog
import app.network.AccountApi
import app.network.ResponseChecker
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Settings界面
 */
class SettingFragment : BaseFragment<ViewMarker>() {

    /**
     * The order of entries here is the contract with SettingViewHolder: index 0 is restore, 1 is
     * payment history, and so on, and onClick switches on that index.
     */
    private var titles: MutableList<String> = ArrayList()
    /**
     * Assigned in createContentView, so it must not be read before that call has run.
     */
    private lateinit var mFragmentSettingBinding: FragmentSettingBinding

    /**
     * The layout is inflated with attachToRoot false and its root is returned, so the caller
     * decides where it is attached.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mFragmentSettingBinding = FragmentSettingBinding.inflate(inflater, container, false)
        return mFragmentSettingBinding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adding, removing or reordering a title shifts every row's click action and background,
        // because both are chosen by position rather than by title.
        titles.add(getString(R.string.restore_purchases))
        titles.add(getString(R.string.payment_history_title))
        titles.add(getString(R.string.blocked_list))
        titles.add(getString(R.string.faq))
        titles.add(getString(R.string.rate_us))
        titles.add(getString(R.string.about_us))
        // The adapter gets the same list instance, so the holder's `titles.size` check sees
        // exactly these rows.
        val adapter = SettingAdapter(mActivity, titles)
        mFragmentSettingBinding.settingRv.apply {
            layoutManager = LinearLayoutManager(this@SettingFragment.context)
            this.adapter = adapter
        }

        // Login state is checked once when the view is created; logging in or out later does not
        // change the buttons until the view is rebuilt.
        if (UserCenter.isLoggedIn()) {
            mFragmentSettingBinding.logOut.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    val logoutDialog = LogoutDialog(this@SettingFragment.context)
                    logoutDialog.setListener(object : LogoutDialog.LogoutListener {
                        override fun onNoClick(view: View) {
                            logoutDialog.dismiss()
                        }

                        // The dialog is dismissed first, then the session is cleared, then the
                        // login screen opens with an argument naming this fragment as the source.
                        override fun onYesClick(view: View) {
                            logoutDialog.dismiss()
                            UserCenter.getInstance().logout()
                            mActivity?.let {
                                EkkoLoginActivity.launch(it, null, LoginFragment.createArgument("SettingFragment"))
                            }
                        }

                    })
                    logoutDialog.show()
                }
            }
            // The delete-account listener is set only in the logged-in branch; when logged out the
            // button keeps its layout visibility and has no listener.
            mFragmentSettingBinding.deleteAccount.setOnClickListener {
                val deleteAccountDialog = DeleteAccountDialog(context)
                deleteAccountDialog.setListener(object : DeleteAccountDialog.DeleteAccountListener {
                    override fun onNoClick(view: View) {
                        deleteAccountDialog.dismiss()
                    }

                    override fun onYesClick(view: View) {
                        deleteAccountDialog.dismiss()
                        onClickDeleteUserAccount()
                    }
                })
                deleteAccountDialog.show()
            }
        } else {
            // Only the log-out button is hidden here; delete-account visibility is left as the
            // layout defines it.
            mFragmentSettingBinding.logOut.visibility = View.GONE
        }
    }

    /**
     * The request runs on the IO scheduler and its result is handled on the main thread;
     * bindAutoDispose ties the subscription to this fragment.
     */
    private fun onClickDeleteUserAccount() {
        RetrofitFactory.getRetrofit()
            .create(AccountApi::class.java)
            .deleteAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindAutoDispose<ApiResponse<String>>())
            .subscribe({
                // Logout and the jump to login happen only when ResponseChecker.check returns
                // false; a response that passes the check does nothing here.
                if (!ResponseChecker.check(it)) {
                    UserCenter.getInstance().logout()
                    mActivity?.let {
                        EkkoLoginActivity.launch(it, null, LoginFragment.createArgument("SettingFragment"))
                    }

                }
            }) {
                // errors are ignored
            }
    }

    /**
     * Every row uses view type 0, so one SettingViewHolder layout serves all titles.
     */
    inner class SettingAdapter(context: Context?, data: MutableList<String>) :
        AbstractAdapter<String>(context, data) {

        override fun createViewHolder(viewType: Int): ItemBinderFactory<String> {
            return SettingViewHolder()
        }

        override fun getItemViewType(position: Int, model: String): Int {
            return 0
        }
    }

    /**
     * The holder is its own click listener, so it keeps the last bound position to know which row
     * was tapped.
     */
    inner class SettingViewHolder : ItemBinderFactory<String>, View.OnClickListener {

        lateinit var mItemSettingViewBinding: ItemSettingViewBinding
        /**
         * Overwritten on every bind, so onClick always acts on the row this holder most recently
         * showed.
         */
        var position = 0

        override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
            return inflater.inflate(R.layout.item_setting_view, parent, false)
        }

        override fun findViews(viewContainer: View?, viewType: Int) {
            mItemSettingViewBinding = ItemSettingViewBinding.bind(viewContainer!!)
        }

        override fun bindViewData(position: Int, model: String, viewType: Int) {
            this.position = position
            mItemSettingViewBinding.title.text = model
            // Rows 0 and 1 form the first card (top then bottom background), and rows 2 to the
            // last form the second card. With six titles: 2 is top, 3 and 4 are center, 5 is
            // bottom.
            when (position) {
                0 -> {
                    mItemSettingViewBinding.llItem.setBackgroundResource(R.drawable.bg_item_top)
                    mItemSettingViewBinding.topDivider.visibility = View.VISIBLE
                    mItemSettingViewBinding.divider.visibility = View.GONE
                    mItemSettingViewBinding.dividerBottom.visibility = View.VISIBLE
                }
                1 -> {
                    mItemSettingViewBinding.llItem.setBackgroundResource(R.drawable.bg_item_bottom)
                    mItemSettingViewBinding.topDivider.visibility = View.GONE
                    mItemSettingViewBinding.divider.visibility = View.VISIBLE
                    mItemSettingViewBinding.dividerBottom.visibility = View.GONE
                }
                else -> {
                    // In the second card, dividerBottom is only changed for the last row; for the
                    // others it keeps whatever value it already had.
                    mItemSettingViewBinding.divider.visibility = View.GONE
                    mItemSettingViewBinding.topDivider.visibility = View.GONE
                    when (position) {
                        2 -> {
                            mItemSettingViewBinding.llItem.setBackgroundResource(R.drawable.bg_item_top)
                        }
                        // Evaluated at bind time: with six titles this is 5. If the list had only
                        // three rows, position 2 would match the earlier `2` branch first and
                        // never get the bottom style.
                        titles.size - 1 -> {
                            mItemSettingViewBinding.llItem.setBackgroundResource(R.drawable.bg_item_bottom)
                            mItemSettingViewBinding.dividerBottom.visibility = View.GONE
                        }
                        else -> {
                            mItemSettingViewBinding.llItem.setBackgroundResource(R.drawable.bg_item_center)
                        }
                    }
                }
            }

            mItemSettingViewBinding.llItem.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Reads the fragment's host activity once, so the help-center callback below uses this
            // same reference.
            val activity = activity
            when (position) {
                0 -> {
                    // The progress dialog is not cancelable, and the three billing queries are
                    // started one after another without waiting for results.
                    showProgress(ResourceUtils.getString(R.string.restore_purchases), false)
                    BillingRestore.getInstance().querySubscriptions()
                    BillingRestore.getInstance().queryInAppPurchases()
                    BillingRestore.getInstance().fetchPendingOrders()
                    // Progress is hidden after a fixed 2000 ms delay, whether or not the billing
                    // queries have finished by then.
                    sendUiRunnable({ hideProgress() }, 2000L)
                }
                1 -> {
                    EkkoContainerActivity.startForResult(
                        requireActivity(),
                        EkkoContainerActivity.BILLING_HISTORY_TYPE,
                        BillingDetailFragment.createBundle()
                    )
                }
                2 -> {
                    mActivity?.let {
                        EkkoContainerActivity.startForResult(
                            it,
                            EkkoContainerActivity.BLACKLIST_TYPE,
                            BlacklistFragment.createBundle()
                        )
                    }
                    // The transition override comes right after starting the activity, so the
                    // enter and exit animations apply to that launch.
                    activity!!.overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
                }
                // The cast requires the host to be a BaseActivity; the user name is passed as null
                // when there is no current login user.
                3 -> {
                    (activity as BaseActivity).showProgress(false)
                    // Progress stays up until initGarriMex answers, and the help center opens only
                    // after that callback.
                    GarriMexManager.getInstance().initGarriMex(
                        activity, UserCenter.getUserId(),
                        UserCenter.getCurrentLoginUser()?.userName,
                        object : ResponseCallback<Any> {
                            override fun onResponse(response: Any) {
                                (activity as BaseActivity).hideProgress()
                                GarriMexManager.getInstance().showHelpCenter()
                            }
                        })
                }
                4 -> {
                    // Opens the store listing for this app's package through the market URI
                    // scheme.
                    ViewUtils.openMarketPage(mActivity, Uri.parse("market://details?id=com.quatalio.mars"))
                }
                5 -> {
                    mActivity?.let {
                        EkkoContainerActivity.startForResult(
                            it,
                            EkkoContainerActivity.ABOUT_US_TYPE,
                            AboutUsFragment.createBundle()
                        )
                    }
                    activity!!.overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
                }
                6 -> {
                    activity!!.overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
                }
            }
        }

    }

    /**
     * createBundle returns an empty Bundle, so newInstance() creates a fragment with empty
     * arguments; newInstance(args) stores whatever is passed, null included.
     */
    companion object {
        /**
         * JvmStatic lets Java callers use SettingFragment.createBundle() without going through
         * Companion.
         */
        @JvmStatic
        fun createBundle() = Bundle()

        fun newInstance() = newInstance(createBundle())

        fun newInstance(args: Bundle?): SettingFragment {
            return SettingFragment().apply {
                arguments = args
            }
        }
    }
}
