package com.quatalio.mars.module.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.context.AppContext
import app.countdown.HeartBeatHelper
import app.integration.PushManager
import com.gyf.immersionbar.ImmersionBar
import com.live.message.IMKit
import app.countdown.CountDownManager
import com.quatalio.mars.app.sdks.AdMostSdk
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.base.BaseActivity
import com.quatalio.mars.databinding.ActivityHomeBinding
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.deeplink.AppDeepLinkRouter
import com.quatalio.mars.helper.AIBHelper
import com.quatalio.mars.module.billing.DirectPurchaseViewModel
import com.quatalio.mars.module.discover.DiscoverFragment
import com.quatalio.mars.module.faceu.FaceFragment
import com.quatalio.mars.module.home.view.BottomBar
import com.quatalio.mars.module.live.EkkoLiveActivity
import com.quatalio.mars.module.home.view.ViewPager2Adapter
import com.quatalio.mars.module.message.MessagesFragment
import com.quatalio.mars.module.user.MineFragment
import kotlinx.coroutines.launch

/**
 * Home screen: one page per BottomBar tab (FaceU, Match, Discover, Messages, Mine). The pager only
 * moves through the bar, so the swipe gestures inside the pages stay theirs. It is singleTask, so
 * every ekko.deep_link.action.* intent that DeepLinkManager builds arrives here, in onCreate or
 * onNewIntent, and goes to AppDeepLinkRouter.
 */
class EkkoMainActivity : BaseActivity(), BottomBar.OnTabSelectListener {

    private lateinit var binding: ActivityHomeBinding
    private lateinit var deepLinkRouter: AppDeepLinkRouter

    companion object {
        /** Index of the Discover tab, which ekko://view_discover opens. */
        private const val TAB_DISCOVER = 2

        /** Index of the Messages tab, the one that shows the unread badge. */
        private const val TAB_MESSAGES = 3

        /**
         * A non-null uri is an ekko:// link that is opened once home is up.
         */
        @JvmStatic
        fun start(context: Context, uri: Uri?) {
            val intent = Intent(context, EkkoMainActivity::class.java)
            intent.data = uri
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).init()
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The order follows BottomBar.initTabData.
        val fragments: List<Fragment> = listOf(
            FaceFragment.newInstance(),
            HomeFragment.newInstance(),
            DiscoverFragment.newInstance(),
            MessagesFragment(),
            MineFragment.newInstance(MineFragment.buildArgs())
        )
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = ViewPager2Adapter(this, fragments)
        binding.homeBar.init(this)
        binding.homeBar.selectTab(0)

        lifecycleScope.launch {
            IMKit.totalUnreadMsgCount().collect { count ->
                binding.homeBar.setBadgeShow(TAB_MESSAGES, count)
            }
        }

        // Home opens once signed in: the push token and topics go out, and presence beats start.
        PushManager.init()
        HeartBeatHelper.instance.schedule()
        // The auto call that the chat config schedules (AIBHelper) rings the call screen.
        AIBHelper.instance.callback = { anchor -> EkkoLiveActivity.autoCall(AppContext.getContext(), anchor) }

        val purchaseViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(DirectPurchaseViewModel::class.java)
        deepLinkRouter = AppDeepLinkRouter(this, purchaseViewModel)
        // The timed first-recharge offer (reward type 1) runs for an account that has not paid yet.
        if (!AccountManager.getInstance().getAccount().paid) {
            CountDownManager.getInstance().startCountDown(1)
        }
        AdMostSdk.getInstance().loadAds(this)
        // The anchors' call prices, which the call screens check the balance against.
        UserCenter.getInstance().loadUnitPrices()
        // A recreated activity has handled its intent already.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        if (deepLinkRouter.handleDeepLink(intent)) {
            return
        }
        val uri = intent?.data
        if (intent?.action == null && uri != null && "ekko" == uri.scheme) {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun onTabSelected(position: Int) {
        binding.pager.setCurrentItem(position, false)
    }

    fun selectMessageTab() {
        binding.homeBar.selectTab(TAB_MESSAGES)
    }

    fun selectDiscoverTab() {
        binding.homeBar.selectTab(TAB_DISCOVER)
    }
}
