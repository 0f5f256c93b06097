/*
 * Runs the discovery screen: a tab strip built from HomeTabManager's tabs, a content area swapped
 * for each clicked language tab, a promotional banner, and an unlock button that opens a VIP
 * purchase popup. onViewCreated records the VIP status and builds the tab strip. Each tab click
 * replaces the child list fragment, and that fragment's scroll listener slides the unlock button
 * away and back. onRefreshSuccess, given a refreshed tab key, applies the button state and sets up
 * the banner at most once. Event bus handlers, registered in onAttach and removed in onDetach,
 * reload the tabs when VIP status changes and hide the button after a purchase.
 */
package com.quatalio.mars.module.discover

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.quatalio.mars.R
import app.base.mvp.ViewMarker
import app.deeplink.DeepLinkRouter
import app.discover.HomeTabManager
import app.discover.config.HomeTabConfig
import app.discover.LanguageHeaderItemData
import event.UserAccountChangedEvent
import event.EventBusUtils
import event.BuyVipSuccessEvent
import app.log.Logger2 as Logger
import app.callback.ResponseCallback
import app.network.UserRequests
import com.lxj.xpopup.XPopup.Builder as PopupBuilder
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.app.user.UserCenter
import app.util.CustomToast
import app.util.ViewUtils
import app.util.ViewExtensionsKt
import com.quatalio.mars.base.BaseActivity
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.data.model.other.BannerEntity
import com.quatalio.mars.databinding.FragmentDiscoveryBinding
import com.quatalio.mars.module.billing.DirectPurchaseViewModel
import com.quatalio.mars.module.billing.result.PurchaseResult
import com.quatalio.mars.module.billing.PurchaseViewModel
import com.quatalio.mars.module.billing.vip.BecomeVipPop
import com.quatalio.mars.module.discover.tab.HomeTabLayout
import com.quatalio.mars.module.discover.view.HidingScrollListener
import com.quatalio.mars.module.discover.view.ImageAdapter
import com.quatalio.mars.module.discover.view.RTLCircleIndicator
import com.quatalio.mars.module.home.EkkoContainerActivity
import com.quatalio.mars.module.search.SearchFragment
import tracker.ext.TrackExtensionsKt.trackFragmentEvent
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoverFragment : BaseFragment<ViewMarker>(), HomeTabLayout.HomeTabCallback {
    private lateinit var viewbinding: FragmentDiscoveryBinding
    /**
     * The VIP status seen at view creation or at the last account change. onAccountChanged
     * compares against it, so a false-to-true flip reloads the tabs once and repeated events with
     * the same status do nothing.
     */
    private var mLastVIPStatus = false
    /**
     * Recomputed on each language tab click and applied to the unlock button by onRefreshSuccess
     * rather than at click time.
     */
    private var mShowBuyVipButton = false

    companion object {
        const val TAG = "DiscoveryFragment"
        fun newInstance(): DiscoverFragment {
            return DiscoverFragment()
        }
    }

    override fun createContentView(inflater: LayoutInflater,
                                   parent: ViewGroup?,
                                   savedInstanceState: Bundle?): View {
        // Passes false for attach because the fragment framework adds the returned root to its
        // container itself.
        viewbinding = FragmentDiscoveryBinding.inflate(inflater, parent, false)
        return viewbinding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChanged(event: UserAccountChangedEvent) {
        // This compares against the last known VIP status. Tabs are reloaded only when
        // VIP status differs from that value.
        if (mLastVIPStatus != AccountManager.getInstance().isVip()) {
            mLastVIPStatus = AccountManager.getInstance().isVip()
            HomeTabManager.loadTabs()
            // The tabs are read only after loadTabs has been called; a null result leaves the
            // strip showing its old data.
            val tabsInfo = HomeTabManager.tabs
            tabsInfo?.let { viewbinding.tlDiscovery.updateData(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the unregister in onDetach, so both subscriber methods receive events only
        // while the fragment is attached.
        EventBusUtils.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyVipSuccess(event: BuyVipSuccessEvent) {
        // Marks the cached account as VIP directly, then hides the unlock button and asks the tab
        // strip to redraw against the updated account.
        AccountManager.getInstance().getAccount().isVip = true
        showUnlockBtn(false)
        viewbinding.tlDiscovery.notifyDataSetChanged()
    }

    override fun onClickLanguageItem(data: LanguageHeaderItemData?) {
        //判断buy vip按钮的展示
        mShowBuyVipButton = data?.needsVip() == true && !UserCenter.isVip()
        //点击Header语言栏后的多类型列表展示
        discoverListFragment = DiscoverListFragment.newInstance(data?.tabId, mShowBuyVipButton)
        discoverListFragment?.mHidingScrollListener = (object : HidingScrollListener() {
            override fun onHide() {
                hideViews()
            }

            override fun onShow() {
                showViews()
            }
        })
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fl_pull_content, discoverListFragment!!)
            .commitAllowingStateLoss()
        // The button stays hidden until onRefreshSuccess applies mShowBuyVipButton.
        showUnlockBtn(false)
    }

    override fun onClickSearch() {
        EkkoContainerActivity.startForResult(requireContext(), EkkoContainerActivity.SEARCH_TYPE, SearchFragment.Companion.newFragment(null))
    }

    /**
     * Holds the most recently shown list fragment; it is null until the first tab click.
     */
    private var discoverListFragment: DiscoverListFragment? = null
    override fun onDetach() {
        super.onDetach()
        EventBusUtils.unregister(this)
    }

    fun onRefreshSuccess(tabKey: String?) {
        // The button state is applied on every call, before either early return.
        showUnlockBtn(mShowBuyVipButton)
        // A non-null adapter means the banner was already filled, so it is fetched at most once
        // per view.
        if (viewbinding.banner.adapter != null) {
            return
        }
        val tabsInfo = HomeTabManager.tabs
        val mainKey = tabsInfo?.get(0)?.key
        // Only a refresh of the first tab loads the banner; with tabs [a, b], key "b" returns
        // here. If tabs is null, only a null key passes.
        if (mainKey != tabKey) {
            return
        }
        UserRequests.fetchBanners(
            object : ResponseCallback<List<BannerEntity?>?> {
                override fun onResponse(models: List<BannerEntity?>?) {
                    // The response can arrive after the activity is gone, so it stops before
                    // touching any views.
                    if (!ViewUtils.isActivityAlive(getActivity())) {
                        return
                    }
                    // An empty or null list hides the banner and leaves the adapter unset, so a
                    // later refresh of the first tab fetches again.
                    if (models.isNullOrEmpty()) {
                        viewbinding.banner.visibility = View.GONE
                        return
                    }
                    val baseActivity = activity as BaseActivity
                    val model: PurchaseViewModel = DirectPurchaseViewModel()
                    // The observer is bound to the view lifecycle, so results posted to this model
                    // reach handlePurchaseResult only while the view exists.
                    model.resultLiveData.observe(
                        viewLifecycleOwner,
                        Observer { result -> handlePurchaseResult(result) })
                    val deepLinkRouter =
                        DeepLinkRouter(baseActivity, DiscoverFragment.TAG, model)
                    viewbinding.banner.visibility = View.VISIBLE

                    //banner配置
                    viewbinding.banner.setScrollTime(1000)
                    viewbinding.banner
                        .setAdapter(ImageAdapter(models))
                        .addBannerLifecycleObserver(viewLifecycleOwner)
                        .setIndicator(RTLCircleIndicator(requireContext()))
                    viewbinding.banner.setOnBannerListener(object : OnBannerListener<BannerEntity?> {
                        override fun OnBannerClick(data: BannerEntity?, position: Int) {
                            // The id and uri are set before both the click event and the dispatch,
                            // so each one carries them.
                            trackNode.set("id", data?.id) //banner id
                            trackNode.set("uri", data?.uri)
                            trackFragmentEvent(this@DiscoverFragment, "click_banner", null)
                            deepLinkRouter.dispatch(data?.uri, trackNode.trackParams) //路由跳转
                        }
                    })
                }
            })
    }

    private fun handlePurchaseResult(result: PurchaseResult) {
        // The pay channel is reduced to a yes/no flag by comparing it with "googleplay".
        trackNode.set("google_pay", ViewExtensionsKt.yesNo(result.channel == "googleplay"))
        trackNode.set("pay_result", ViewExtensionsKt.yesNo(result.isSuccess))
        trackFragmentEvent(this@DiscoverFragment, "purchase_coin", null)
        Logger.d(DiscoverFragment.TAG, "handlePurchaseResult")
        if (result.isSuccess) {
            CustomToast.makeText(activity, R.string.purchase_success, Toast.LENGTH_SHORT).show()
        } else {
            CustomToast.makeText(activity, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLastVIPStatus = AccountManager.getInstance().isVip()
        HomeTabManager.loadTabs()

        // The regular face is used for unselected tabs and the bold face for the selected one.
        val fontRegular = Typeface.create("sans-serif", Typeface.NORMAL)
        val fontBold = Typeface.create("sans-serif", Typeface.BOLD)
        val config = HomeTabConfig()
        config.typeface = fontRegular
        config.selectedTypeface = fontBold
        config.tabMode = 1
        config.maxVisibleTabs = 4
        // The callback is set before initData so that tab clicks reach this fragment.
        viewbinding.tlDiscovery.setHomeTabInterface(this)
        viewbinding.tlDiscovery.enableSearch = true
        val tabsInfo = HomeTabManager.tabs
        tabsInfo?.let { viewbinding.tlDiscovery.initData(it, config) }
    }

    private fun hideViews() {
        // The offset is the bottom margin plus the height, which moves the button fully below its
        // resting spot; a margin of 16 and a height of 48 give 64 px.
        val layoutParams = viewbinding.tvUnlock.layoutParams as ConstraintLayout.LayoutParams
        val bottomMargin = layoutParams.bottomMargin
        // It accelerates out here and decelerates back in showViews.
        viewbinding.tvUnlock.animate().translationY((bottomMargin + viewbinding.tvUnlock.height).toFloat())
            .setInterpolator(AccelerateInterpolator(2.0f)).start()
    }

    private fun showViews() {
        viewbinding.tvUnlock.animate().translationY(0F).setInterpolator(DecelerateInterpolator(2.0f)).start()
    }

    private fun showUnlockBtn(show: Boolean) {
        viewbinding.tvUnlock.visibility = if (show) View.VISIBLE else View.GONE
        // The listener is reattached on every call, shown or not; each click builds a new popup
        // that cannot be dismissed by touching outside it and is tagged with the source "language"
        // and the current tracking params.
        viewbinding.tvUnlock.setOnClickListener {
            val builder = PopupBuilder(context)
            builder.setCancelOnTouchOutside(false)
            val popup = BecomeVipPop(
                requireActivity(),
                viewModelStore, childFragmentManager,
                "language", trackNode.trackParams
            )
            builder.setPopupView(popup)
            popup.show()
        }
    }

    override val currentPage: String
        get() = DiscoverFragment.TAG

    fun updateLayoutParams(value: Int) {}
}
