/*
 * Shows the user's conversation list as paged data from ConversationsViewModel and handles item
 * actions through the adapter's ItemActionListener callbacks. The list also carries special items
 * managed through IMKit by fixed ids: a reward ad item, a native ad item and a
 * notification-permission tip. EventBus events and lifecycle callbacks add or remove these items.
 * The fragment is registered on EventBus from onAttach until onDetach, while viewModel is assigned
 * only in onViewCreated. Two flags carry state between event handlers and onResume: a closed-tip
 * flag and a pending-refresh flag.
 */
package com.quatalio.im.conversation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.ViewMarker
import app.util.ResourceUtils
import app.util.ViewUtils
import ext.showToast
import com.quatalio.im.conversation.adapter.ConversationsAdapter
import com.quatalio.mars.R
import com.quatalio.mars.app.sdks.AdMostSdk
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.databinding.FragmentConversationListBinding
import com.quatalio.mars.module.chat.EkkoChatActivity
import com.quatalio.mars.module.detail.DetailFragment
import com.quatalio.mars.module.home.EkkoContainerActivity
import com.quatalio.mars.module.message.pop.EditConversationPop
import com.facebook.drawee.backends.pipeline.Fresco
import com.live.message.IMKit
import com.live.message.db.entity.ConversationModel
import event.ClearAllMessageCountEvent
import event.CallStateManager
import event.EventBusUtils
import event.ReportEvent
import event.BlacklistChangedEvent
import event.UserAccountChangedEvent
import com.lxj.xpopup.XPopup.Builder as PopupBuilder
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode

/**
 * Implementing ItemActionListener lets the adapter send clicks, long clicks and online-status
 * requests back to this fragment.
 */
class ConversationsFragment : BaseFragment<ViewMarker>(), ConversationsAdapter.ItemActionListener {

    companion object {

        fun newInstance() : ConversationsFragment {
            return ConversationsFragment()
        }
    }

    /**
     * Set in createContentView and used from onViewCreated onward.
     */
    private lateinit var binding: FragmentConversationListBinding

    /**
     * Set only in onClickNotificationTipClose and never reset here, so after the tip is closed
     * onResume stops re-adding it for this fragment instance.
     */
    private var mClickClosedNotification = false // 点击了全局通知提示栏显示关闭
    /**
     * Set by a ReportEvent of type "VideoCall", then read and cleared in the next onResume.
     */
    private var mNeedResumeLoad = false // 需要触发加载

    /**
     * Created on first use, with this fragment attached as its action listener before any item can
     * call back.
     */
    private val conversationsAdapter: ConversationsAdapter by lazy {
        ConversationsAdapter().apply {
            this.itemActionListener = this@ConversationsFragment
        }
    }

    /**
     * Assigned in onViewCreated and read by the report and blacklist handlers and by
     * updateOnlineStatus.
     */
    private lateinit var viewModel: ConversationsViewModel

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?,
                                   savedInstanceState: Bundle?): View {
        binding = FragmentConversationListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with unregister in onDetach, so events reach the fragment only while it is
        // attached.
        EventBusUtils.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdChange(event: CallStateManager?) {
        // The reward item is added only when the event is non-null and its ad is ready. A null
        // event or an ad that is not ready removes it.
        event?.run {
            if (isAdReady()) {
                lifecycleScope.launch { IMKit.addExpandItem("ad_conversation_reward", 8) }
            } else {
                IMKit.deleteConversation("ad_conversation_reward")
            }
        } ?: kotlin.run {
            IMKit.deleteConversation("ad_conversation_reward")
        }
    }

    @SuppressLint("StringFormatMatches")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChange(event: UserAccountChangedEvent?) {
        // A null event does nothing.
        event?.run {
            // Only a user who is now VIP loses the native ad item and the ad objects.
            if (!UserCenter.isVip()) return
            IMKit.deleteConversation("ad_conversation_native")
            // Both ads are destroyed, and the chat view and chat ad references are cleared.
            AdMostSdk.getInstance().run {
                getChatAd()?.destroy()
                getConversationAd()?.destroy()
                setChatView(null)
                setChatAd(null)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearAllMessageCount(event: ClearAllMessageCountEvent) {
        // Unread counts are cleared on the IO dispatcher, and only after the user confirms.
        PopupBuilder(requireContext()).asConfirm(
            title = ResourceUtils.getString2(R.string.mars_message_clear_message_title),
            content = ResourceUtils.getString2(R.string.mars_message_clear_unread_message),
            confirmText = ResourceUtils.getString2(R.string.mars_ok),
            cancelText = ResourceUtils.getString2(R.string.mars_cancel),
            confirmAction = { lifecycleScope.launch(Dispatchers.IO) { IMKit.clearUnreadMsg() } },
            isCenterText = false
        ).show()
    }

    override fun onClickAd() {
        AdMostSdk.getInstance().run {
            // If no interstitial is ready, the click does nothing.
            if (isInterstitialReady()) {
                getInterstitialAd()?.show()
            }
        }
    }

    override fun onClickAvatar(conversationModel: ConversationModel) {
        // Throws if mActivity is null.
        EkkoContainerActivity.startForResult(mActivity!!, EkkoContainerActivity.ANCHOR_DETAIL_TYPE, DetailFragment.newFragment(conversationModel.userID))
    }

    override fun onClickConversation(conversationModel: ConversationModel) {
        // When supportConfig is null, the right side is null, so the official branch runs only if
        // userID is also null. The official chat is titled from a resource instead of the
        // nickname.
        if (conversationModel.userID == UserCenter.getInstance().getConfig().supportConfig?.officialUid) return onClickOfficialConversation(conversationModel)
        EkkoChatActivity.launchForResult(
            this,
            1,
            EkkoChatActivity.buildUri(
                conversationModel.userID,
                conversationModel.nickname,
                null
            )
        )
    }

    override fun onClickNotificationTipClose() {
        // Setting the flag stops onResume from adding the tip again.
        mClickClosedNotification = true
        IMKit.deleteConversation("notification_switcher_id")
    }

    override fun onClickNotificationTipOpen() {
        ViewUtils.openNotificationSettings(requireContext())
    }

    /**
     * Same launch as a normal conversation with request code 1, but the title comes from a string
     * resource.
     */
    fun onClickOfficialConversation(conversationModel: ConversationModel) {
        EkkoChatActivity.launchForResult(
            this,
            1,
            EkkoChatActivity.buildUri(
                conversationModel.userID,
                ResourceUtils.getString2(R.string.mars_ekko),
                null
            )
        )
    }

    override fun onDetach() {
        super.onDetach()
        EventBusUtils.unregister(this)
        // Releases the chat and conversation ads when the fragment leaves its activity.
        AdMostSdk.getInstance().run {
            setChatView(null)
            getChatAd()?.destroy()
            setChatAd(null)
            getConversationAd()?.destroy()
        }
    }

    override fun onLongClickConversation(
        conversationModel: ConversationModel,
        builder: PopupBuilder,
    ) {
        // Does nothing without a context. The first action flips the current pinned state, and the
        // second deletes the conversation.
        context?.also {
            val popup = EditConversationPop(
                it,
                {
                    IMKit.changeConvPinned(conversationModel.id, !conversationModel.isPinned)
                },
                {
                    lifecycleScope.launch {
                        // Both callbacks hide the progress shown here, so success and failure each
                        // end the spinner.
                        showProgress("", true)
                        IMKit.deleteConversation(
                            conversationId = conversationModel.id,
                            callback = {
                                showToast(this@ConversationsFragment, getString(R.string.mars_chat_delete_success))
                                conversationsAdapter.deleteConversation(conversationModel)
                                hideProgress()
                            },
                            errorCallback = { _, errMsg ->
                                val errorMessage = errMsg ?: getString(R.string.delete_conversation_failed)
                                showToast(this@ConversationsFragment, errorMessage)
                                hideProgress()
                            }
                        )
                    }
                }
            )
            builder.setView(popup)
            popup.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(reportEvent: ReportEvent) {
        // Only "VideoCall" reports schedule a list refresh on the next resume.
        if ("VideoCall" == reportEvent.type) {
            mNeedResumeLoad = true
        }
        viewModel.updateBlockUserList()
        // For example, a userId of "42" gives "c2c_42". A null userId gives "c2c_null", and
        // listOfNotNull then passes an empty list to the blacklist call.
        val conversationId = String.format("c2c_%s", reportEvent.userId)
        IMKit.deleteConversation(conversationId)
        IMKit.addToBlackList(listOfNotNull(reportEvent.userId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedUnlockEvent(unBlockEvent: BlacklistChangedEvent) {
        viewModel.updateBlockUserList()
    }

    override fun onResume() {
        super.onResume()
        if (mNeedResumeLoad) {
            // The refresh is posted with a 500 ms delay. The flag is cleared whether or not a
            // refresh was posted.
            sendUiRunnable(Runnable {
                conversationsAdapter.refresh()
                conversationsAdapter.refreshOnlineStatus()
            }, 500L)
        }
        mNeedResumeLoad = false
        lifecycleScope.launch {
            // 点击了 全局提醒框关闭 不需要再出现
            if (mClickClosedNotification) {
                return@launch
            }
            // Checked on every resume, so turning notifications on in system settings and
            // returning removes the tip.
            val areNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            if (!areNotificationsEnabled) {
                // Disabled notifications add the tip item.
                IMKit.addExpandItem("notification_switcher_id", 10)
            } else {
                IMKit.deleteConversation("notification_switcher_id")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.conversationRefreshLayout.setColorSchemeResources(R.color.orange)
        // The adapter is attached before the observer, so the first paging data has a place to go.
        // Data is submitted against the fragment lifecycle.
        binding.rvConversations.adapter = conversationsAdapter
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(ConversationsViewModel::class.java)
        viewModel.conversations.observe(viewLifecycleOwner) { data ->
            conversationsAdapter.submitData(lifecycle, data)
        }
        // The spinner stops only when the online-status callback runs, which goes through
        // updateOnlineStatus to the view model.
        binding.conversationRefreshLayout.setOnRefreshListener {
            conversationsAdapter.refresh()
            conversationsAdapter.refreshOnlineStatus {
                binding.conversationRefreshLayout.isRefreshing = false
            }
        }

        binding.rvConversations.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Image loading pauses during any drag or fling and resumes once scrolling is
                // idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume()
                } else {
                    Fresco.getImagePipeline().pause()
                }
            }
        })
        // 移除广告会话
        lifecycleScope.launch {
            // Both ad items are cleared each time the view is created. The native item returns
            // only through the initAd callback below.
            IMKit.deleteConversation("ad_conversation_reward")
            IMKit.deleteConversation("ad_conversation_native")
        }
        AdMostSdk.getInstance().apply {
            // The callback adds the native ad item, and loadAds then requests ads for the host
            // activity.
            initAd(requireActivity()) {
                lifecycleScope.launch { IMKit.addExpandItem("ad_conversation_native", 9) }
            }
            loadAds(requireActivity())
        }
    }


    /**
     * Called by the adapter. The optional callback is passed on unchanged and finishes a
     * pull-to-refresh.
     */
    override fun updateOnlineStatus(conversations: List<ConversationModel>, callback: (() -> Unit)?) {
        viewModel.updateAnchorsOnlineState(conversations, callback)
    }
}
