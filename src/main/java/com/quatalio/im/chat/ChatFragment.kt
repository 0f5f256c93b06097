/*
 * Shows a one-to-one chat screen with the user whose id comes from the host activity's intent URI,
 * and lets the user send text, voice, images, dynamic emoji and gifts. Setup runs in a fixed
 * order: onCreate resolves mUri, then onViewCreated reads targetId, title and isOfficial before
 * initView builds the message list and initAction wires listeners, measures the bottom panels and
 * sends any greeting. Incoming IM events arrive through IMEventListener callbacks and are filtered
 * to the current targetId. Text, voice, image and emoji sends first check the free message balance
 * and VIP state and show BecomeVipPop when neither allows sending. The emoji, audio and gifts
 * panels share one scheme of boolean flags plus heights measured once and animated between zero
 * and full size.
 */
package com.quatalio.im.chat

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.quatalio.im.chat.adapter.MessageAdapter
import com.quatalio.im.widget.InputLayoutUI
import com.quatalio.im.widget.MessageGiftsView
import com.quatalio.im.widget.RecordStatus
import com.quatalio.mars.app.sdks.AdMostSdk
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.BaseActivity
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.data.model.chat.VPBProp
import com.quatalio.mars.databinding.FragmentChatBinding
import com.quatalio.mars.dialog.BlockConfirmDialog
import com.quatalio.mars.dialog.BottomSelectDialog
import com.quatalio.mars.dialog.ReportDialog
import com.quatalio.mars.module.billing.DirectPurchaseViewModel
import com.quatalio.mars.module.billing.PurchaseViewModel
import com.quatalio.mars.module.billing.coin.CoinStoreFragment
import com.quatalio.mars.module.billing.vip.BecomeVipPop
import com.quatalio.mars.module.chat.EkkoChatActivity
import com.quatalio.mars.module.detail.DetailFragment
import com.quatalio.mars.module.home.EkkoContainerActivity
import com.quatalio.mars.module.live.EkkoLiveActivity
import com.live.message.IMKit
import com.live.message.adapter.USERTYPE
import com.live.message.db.entity.ConversationModel
import com.live.message.holder.MsgUIConfig
import com.live.message.listener.IMEventListener
import com.live.message.listener.OnItemClickListener
import com.live.message.model.CustomMsg
import com.live.message.model.DynamicEmoji
import com.live.message.model.DynamicEmojiMsg
import com.live.message.model.GiftMsg
import com.live.message.model.MessageInfo
import com.live.message.util.AudioPlayer
import com.live.message.util.Config
import com.live.message.util.FileUtil
import com.live.message.util.scrollToEnd
import com.microsoft.appcenter.analytics.Analytics
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import app.callback.ResponseCallback
import app.context.AppContext
import app.deeplink.DeepLinkRouter
import app.download.manager.DownloadManager
import app.download.manager.GiftPrefabCache
import event.EventBusUtils
import event.ReportEvent
import event.UserAccountChangedEvent
import ext.dp
import ext.showToast
import ext.showToastRes
import com.live.message.util.keyboard.hideKeyboard
import keyboard.KeyboardHelper
import listener.ChatPanelListener
import listener.ChatViewListener
import app.log.Logger2
import app.countdown.SelectPicHandler
import app.network.UserRequests
import com.quatalio.im.model.AnchorInfoMessage as AnchorCardPayload
import permission.ChatPermissions
import com.lxj.xpopup.XPopup
import com.quatalio.mars.module.billing.result.PurchaseResult
import tracker.ext.TrackExtensionsKt.trackFragmentEvent
import app.base.mvp.ViewMarker
import app.util.CustomToast
import app.util.AppUtils
import app.util.ResourceUtils
import util.ViewAnimUtils
import app.util.ViewUtils
import app.util.ViewExtensionsKt.yesNo

/**
 * 会话页面
 */
class ChatFragment : BaseFragment<ViewMarker>(), ChatPanelListener, InputLayoutUI.InputUIActionListener,
    IMEventListener, OnItemClickListener, ChatViewListener {

    /**
     * Anchor card shown at the top of the chat; it is added with fixed arguments in initView's
     * coroutine, then its payload is replaced and it is added again once fetchAnchorInfo returns.
     */
    private var anchorInfoMessage = CustomMsg(162, -1L)

    /**
     * 收到新消息后，页面恢复时是否需要滚动到底部
     */
    private var isNeedScrollEnd = false
    /**
     * True when targetId equals the configured official uid; it decides the adapter's layout
     * argument, whether anchor info is fetched and whether the input controls are hidden. If
     * targetId and officialUid are both null the comparison is also true.
     */
    private var isOfficial = false

    // 各面板当前是否展开
    internal var isShowAudioPanel = false
    /**
     * Each flag is flipped inside a launched coroutine in its *PanelAnim method, and that method
     * returns early when the requested state equals the flag, so repeated close calls cost
     * nothing.
     */
    internal var isShowEmojiPanel = false
    internal var isShowGiftsPanel = false
    /**
     * Source of the targetId, title and greet query parameters; onViewCreated and initAction read
     * it after onCreate has resolved it.
     */
    private var mUri: Uri? = null
    /**
     * Taken from the host EkkoChatActivity in initView; initAction dereferences it with !!, so
     * initView has to run first, as onViewCreated arranges.
     */
    private var selectPicHandler: SelectPicHandler? = null

    //chat target user id
    internal var targetId: String? = null
    private var title: String? = null
    /**
     * Null until fetchAnchorInfo responds and never fetched for official chats; onCall and
     * onSendTextMsg do nothing until it is set.
     */
    private var userInfo: AnchorInfo? = null
    /**
     * Assigned in onCreateView; every method that touches views relies on the view having been
     * created.
     */
    lateinit var binding: FragmentChatBinding

    /**
     * Built on first access, which happens in initView after isOfficial has been assigned, so the
     * layout choice below sees the right value. It observes viewLifecycleOwner, so it can only be
     * created once the fragment's view exists.
     */
    internal val messageAdapter by lazy {
        val activity = activity as BaseActivity
        // Observe the purchase result
        val purchaseViewModel: PurchaseViewModel = DirectPurchaseViewModel()
        // Each purchase result delivered while the view is alive is tracked and shown as a toast
        // by handlePurchaseResult.
        purchaseViewModel.resultLiveData.observe(viewLifecycleOwner, Observer<PurchaseResult> { result ->
            this.handlePurchaseResult(result)
        })

        // The router is given the same purchase view model whose results are observed above.
        val router = DeepLinkRouter(activity, TAG, purchaseViewModel)
        // The fourth argument is a layout resource only for official chats and null otherwise; the
        // other MsgUIConfig values are fixed resources and a 10dp size for the audience user type.
        MessageAdapter(
            MsgUIConfig(
                USERTYPE.AUDIENCE,
                2131231950,
                2131231951,
                dp(10),
                2131232164
            ), this@ChatFragment, if (isOfficial) 2131558608 else null, null,
            router
        )
    }

    /**
     * 录音音量动画
     */
    private var volumeAnim: AnimationDrawable? = null

    /*
    表情、语音和礼物面板展开时的高度
     */
    var emojiPanelHeight = 0
    var audioPanelHeight = 0
    var giftsPanelHeight = 0

    /**
     * Closes the emoji panel, then offers gallery and camera choices in a bottom sheet; each
     * choice dismisses the sheet with dismissAllowingStateLoss after starting its action.
     */
    override fun onAlbumClick() {
        emojiPanelAnim(false)
        val bottomSelectDialog = BottomSelectDialog.newInstance()
        bottomSelectDialog.viewProcessor = BottomSelectDialog.ViewProcessor { selectDialog: BottomSelectDialog? ->
            val sendPic = View.inflate(mActivity, 2131558607, null)
            val uploadTitle = sendPic.findViewById<TextView>(2131363688)
            uploadTitle!!.setText(2131886705)
            sendPic.setBackgroundResource(2131231163)
            // A header view is added to the dialog's container with the dialog's own wrap layout
            // params before the selectable items are built.
            selectDialog!!.bottomSelectDialogBinding.container.addView(sendPic, selectDialog._wrapLayoutParams)
            selectDialog.buildItem(mActivity!!.getString(2131886704), {
                onClickPic()
                selectDialog.dismissAllowingStateLoss()
            }, 2131100169, 2131231161)
            selectDialog.build0_5DividerItem()
            selectDialog.buildItem(mActivity!!.getString(2131886661), {
                onClickCamera()
                selectDialog.dismissAllowingStateLoss()
            }, 2131100169, 2131231160)
            selectDialog.build6dpDividerItem()
            selectDialog.buildCancelItem(mActivity!!.getString(2131886246), null)
        }
        bottomSelectDialog.show(requireActivity().getSupportFragmentManager(), "BottomSelectDialog")
    }

    /**
     * Delivered on the main thread; any ReportEvent closes the host activity, provided it is still
     * valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(reportEvent: ReportEvent) {
        if (ViewUtils.isActivityValid(getActivity())) {
            val activity = activity
            activity?.finish()
        }
    }

    /**
     * 打开摄像头拍照
     */
    private fun onClickCamera() {
        // Takes the photo only when camera permissions are already granted; otherwise it only asks
        // for them with an empty rationale and request code 0, and the user has to tap again after
        // granting.
        if (EasyPermissions.hasPermissions(requireContext(), *ChatPermissions.CAMERA_PERMISSIONS)) {
            selectPicHandler!!.takePhoto()
        } else {
            EasyPermissions.requestPermissions(requireActivity(), "", 0, *ChatPermissions.CAMERA_PERMISSIONS)
        }
    }

    /* 选择图库 */
    private fun onClickPic() {
        selectPicHandler?.pickFromGallery()
    }

    /**
     * Registered here and unregistered in onDetach, so report and account events reach the
     * fragment for as long as it is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBusUtils.register(this)
    }

    /**
     * Toggles the audio panel only once audio permissions are held; without them the tap only
     * triggers the permission request.
     */
    override fun onAudioClick() {
        if (!EasyPermissions.hasPermissions(requireContext(), *ChatPermissions.AUDIO_PERMISSIONS)) {
            EasyPermissions.requestPermissions(requireActivity(), "", 0, *ChatPermissions.AUDIO_PERMISSIONS)
        } else {
            audioPanelAnim(!isShowAudioPanel)
        }
    }

    /**
     * Does nothing until anchor info has loaded into userInfo.
     */
    override fun onCall() {
        if (userInfo != null) {
            EkkoLiveActivity.makeCall(requireContext(), userInfo!!, trackNode.trackParams)
        }
    }

    /**
     * VIP accounts get the free-message banner hidden and an empty input hint; others get a hint
     * formatted with the remaining free message count. The banner text is refreshed with the count
     * in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("StringFormatMatches")
    fun onChange(event: UserAccountChangedEvent?) {
        if (event != null) {
            val accountManager = AccountManager.getInstance()
            if (accountManager.isVip()) {
                ViewAnimUtils.setVisibilityAnimated(binding.consumeFreeMessageRemainItem.item, View.GONE)
                binding.inputLayoutUI.setEtHint("")
            } else {
                val string = AppContext.getContext()
                    .getString(2131886324, accountManager.getFreeMsgsBalance())
                binding.inputLayoutUI.setEtHint(string)
            }
            binding.consumeFreeMessageRemainItem.tvMessage.setText(
                AppContext.getContext()
                    .getString(
                        2131886324,
                        accountManager.getFreeMsgsBalance()
                    )
            )
        }
    }

    override fun onClick(v: View?) {
        super<ChatPanelListener>.onClick(v)
    }

    /**
     * Sends the gift when the account has at least the prop's gem price; otherwise opens the coin
     * store as a child fragment for this target.
     */
    override fun onClickSendGift(prop: VPBProp) {
        if (AccountManager.getInstance().hasEnoughGems(prop.gemsPrice)) {
            sendGift(prop)
        } else {
            val coinStoreFragment = CoinStoreFragment.newInstance(
                targetId, trackNode.trackParams
            )
            coinStoreFragment.show(childFragmentManager)
        }
    }

    override fun onConnected() {
        super.onConnected()
    }

    /**
     * mUri is resolved once: from the intent data on a fresh start, or from the "URI" entry of the
     * saved state on restore. If no URI can be found the screen backs out, since targetId would be
     * missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mUri == null) {
            if (savedInstanceState == null) {
                if (activity != null && requireActivity().intent != null) {
                    mUri = mActivity!!.getIntent().getData()
                }
            } else {
                mUri = savedInstanceState.getParcelable("URI")
            }
        }
        if (mUri == null) {
            if (mActivity != null) {
                mActivity!!.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChatBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * A missing chat ad view triggers initialisation; one that still has a parent has its
     * interstitial destroyed, interstitialView cleared and the SDK initialised again. The IM
     * listener added in initAction is removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        val ad = AdMostSdk.getInstance()
        if (ad.getChatView() == null) {
            ad.initAdMost(requireActivity())
        }
        if (ad.getChatView()?.parent != null) {
            ad.interstitialAd?.destroy()
            ad.interstitialView = null
            ad.initAdMost(requireActivity())
        }
        IMKit.removeIMEventListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBusUtils.unregister(this)
    }

    override fun onDisconnected(code: Int, desc: String?) {
        super.onDisconnected(code, desc)
    }

    override fun onEmojiClick() {
        emojiPanelAnim(!isShowEmojiPanel)
    }

    override fun onGiftsClick() {
        giftsPanelAnim(!isShowGiftsPanel)
    }

    /**
     * Switching to one input type closes the emoji panel; switching the other way scrolls the
     * message list to the end.
     */
    override fun onInputTypeChange(switchTo: Boolean) {
        if (switchTo) {
            emojiPanelAnim(false)
        } else {
            binding!!.messageLayoutUI.scrollToEnd()
        }
    }

    override fun onLoginFail(errorCode: Int, errorDesc: String?) {
        super.onLoginFail(errorCode, errorDesc)
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
    }

    /**
     * Status updates for other conversations are ignored; for this one, desc is shown as a toast
     * and the adapter updates the message with that id.
     */
    override fun onMsgStatusRefresh(conversationId: String, id: String, status: Int, userIcon: Int?, desc: String?) {
        super.onMsgStatusRefresh(conversationId, id, status, userIcon, desc)
        if (conversationId != this.targetId) {
            return
        }
        showToast(this, desc)
        messageAdapter.updateMsgStatus(id, status)
    }

    override fun onMyAvatarClick() {
        super.onMyAvatarClick()
    }

    /**
     * Marks the conversation read on leaving and removes the keyboard listener that onResume
     * registers, keeping the two calls paired.
     */
    override fun onPause() {
        super.onPause()
        IMKit.sendMessageAsRead(targetId)
        KeyboardHelper.unregisterKeyboardListener(requireActivity())
    }

    /**
     * Maps each recorder state to its overlay handler; too short and failed share stopAbnormally,
     * which picks the tip text from the status.
     */
    override fun onRecordStatusChange(recordStatus: RecordStatus, duration: Int) {
        when (recordStatus) {
            RecordStatus.RECORD_START -> startRecording()
            RecordStatus.RECORD_STOP -> stopRecording()
            RecordStatus.RECORD_CANCEL -> cancelRecording()
            RecordStatus.RECORD_TOO_SHORT, RecordStatus.RECORD_FAILED -> stopAbnormally(recordStatus)
            RecordStatus.RECORD_SEND -> sendRecording(duration)
            else -> {}
        }
    }

    override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>) {
        super.onRecvC2CReadReceipt(receiptList)
    }

    override fun onRecvMessageRevoked(msgID: String) {
        super.onRecvMessageRevoked(msgID)
    }

    /**
     * Runs on the main dispatcher and keeps only messages whose userID is this target and whose
     * type is in Config.supportMsgTypes. isNeedScrollEnd is set so onResume scrolls to the end
     * again, and incoming messages are marked read at once.
     */
    override fun onRecvNewMessage(msg: MessageInfo) {
        super.onRecvNewMessage(msg)
        lifecycleScope.launch(Dispatchers.Main) {
            if (msg.userID != targetId) {
                return@launch
            }
            if (!Config.supportMsgTypes.contains(msg.msgType)) {
                return@launch
            }

            messageAdapter.addNewMessage(msg)
            binding!!.messageLayoutUI.scrollToEnd()
            isNeedScrollEnd = true
            //否则收到就标记成已读
            if (!msg.isSelf) {
                IMKit.sendMessageAsRead(targetId)
            }
        }
    }

    /**
     * Whenever the keyboard reports a height above zero, the list scrolls to the end and all three
     * panels close so they do not sit under the keyboard. A pending isNeedScrollEnd is consumed
     * here.
     */
    override fun onResume() {
        super.onResume()
        KeyboardHelper.registerKeyboardListener(requireActivity()) { keyboardHeight: Int ->
            if (keyboardHeight > 0) {
                binding!!.messageLayoutUI.scrollToEnd()
                emojiPanelAnim(false)
                audioPanelAnim(false)
                giftsPanelAnim(false)
            }
        }
        if (isNeedScrollEnd) {
            binding!!.messageLayoutUI.scrollToEnd()
            isNeedScrollEnd = false
        }
    }

    /**
     * With a balance of 0 and no VIP the popup is shown and nothing is sent; with a balance of 3
     * the send path runs. A blank or whitespace-only message only shows a toast, and the text goes
     * to userInfo's userId, so nothing is sent before anchor info has loaded.
     */
    override fun onSendTextMsg(msg: String) {
        val accountManager = AccountManager.getInstance()
        if (accountManager.getFreeMsgsBalance() <= 0 && !accountManager.isVip()) {
            val popupBuilder = XPopup.Builder(context)
            popupBuilder.setDismissOnTouchOutside(false)
            val becomeVipPop = BecomeVipPop(
                requireActivity(), viewModelStore, childFragmentManager, "chat", trackNode.trackParams
            )
            popupBuilder.setPopupView(becomeVipPop)
            becomeVipPop.show()
        } else {
            if (targetId.isNullOrEmpty()) return
            lifecycleScope.launch(Dispatchers.Main) {
                if (msg.trim().isEmpty()) {
                    showToastRes(this@ChatFragment, 2131886326)
                    return@launch
                }
                userInfo?.let {
                    IMKit.sendTextMessage(msg, it.userId)
                }
            }
            if (!accountManager.isVip()) {
                UserRequests.unbindAccount(targetId, null)
            }
        }

    }

    override fun onSyncConversationFinish(conversations: List<ConversationModel>) {
        super.onSyncConversationFinish(conversations)
    }

    override fun onTranslateClick(msg: String, id: String) {
        super.onTranslateClick(msg, id)
    }

    /**
     * Opens the detail page of the chat partner inside EkkoContainerActivity.
     */
    override fun onUserAvatarClick() {
        EkkoContainerActivity.startFragment(
            requireContext(),
            EkkoContainerActivity.ANCHOR_DETAIL_TYPE,
            DetailFragment.newInstance(targetId, null)
        )
    }

    override fun onUserSigExpired() {
        super.onUserSigExpired()
    }

    override fun onVideoCallClick(targetId: String) {
        super.onVideoCallClick(targetId)
    }

    /**
     * Title bar clicks are dispatched by view id to back navigation or the more menu; other ids
     * are ignored.
     */
    override fun onViewClick(view: View) {
        when (view.id) {
            2131362630 -> requireActivity().onBackPressed()
            2131362637 -> clickMore()
            else -> {}
        }
    }

    /**
     * targetId, title and isOfficial must be assigned before initView, because initView creates
     * the adapter and fetches anchor info based on them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        targetId = mUri?.getQueryParameter("targetId")
        title = mUri?.getQueryParameter("title")
        isOfficial = targetId == UserCenter.getInstance().getConfig().supportConfig?.officialUid
        initView()
        initAction()
    }

    /**
     * 取消录音时触发
     */
    private fun cancelRecording() {
        // Swaps the recording icon and tip text on the overlay's queue; the overlay stays visible.
        binding?.apply {
            clRecording.post {
                ivRecordingIcon.setImageResource(2131231712)
                tvrecordingTips.text = resources.getString(2131886943)
            }
        }
    }

    /**
     * 点击标题栏更多按钮
     */
    private fun clickMore() {
        // Offers report and block actions, each opening its own dialog with the target id and
        // avatar on the activity's fragment manager.
        val bottomSelectDialog = BottomSelectDialog()
        bottomSelectDialog.show(requireActivity().getSupportFragmentManager(), "BottomSelectDialog")
        bottomSelectDialog.viewProcessor = BottomSelectDialog.ViewProcessor { dialog: BottomSelectDialog? ->
            dialog!!.buildItem(ResourceUtils.getString2(2131886720), { v: View? ->
                ReportDialog.newInstance(targetId, userInfo?.avatar).show(
                    (getActivity() as BaseActivity?)!!.getSupportFragmentManager()
                )
            }, 2131100170, 2131231162)
            dialog.build0_5DividerItem()
            dialog.buildItem(ResourceUtils.getString2(2131886231), { v: View? ->
                BlockConfirmDialog.newInstance(targetId, userInfo?.avatar).show(
                    (getActivity() as BaseActivity?)!!.getSupportFragmentManager()
                )
            }, 2131100169, 2131231160)
            dialog.build6dpDividerItem()
            dialog.buildCancelItem(ResourceUtils.getString2(2131886246), null)
        }
    }

    /**
     * 动画显示和隐藏 audioPanel
     */
    fun audioPanelAnim(show: Boolean) {
        // Returns early when the panel is already in the requested state; otherwise it animates
        // between zero and the height measured in initAction.
        if (isShowAudioPanel == show) {
            return
        }
        lifecycleScope.launch {
            isShowAudioPanel = show
            animatePanelHeight(binding.inputAudioView, if (show) audioPanelHeight else 0)
        }
    }

    /**
     * 动画显示和隐藏 emojiPanel
     */
    fun emojiPanelAnim(show: Boolean) {
        if (isShowEmojiPanel == show) {
            return
        }
        lifecycleScope.launch {
            isShowEmojiPanel = show
            animatePanelHeight(binding.dynamicEmojiView, if (show) emojiPanelHeight else 0)
        }
    }

    /**
     * 动画显示和隐藏 giftsPanel
     */
    fun giftsPanelAnim(show: Boolean) {
        if (isShowGiftsPanel == show) {
            return
        }
        lifecycleScope.launch {
            isShowGiftsPanel = show
            animatePanelHeight(binding.giftsView, if (show) giftsPanelHeight else 0)
        }
    }

    /**
     * 将面板高度以动画方式过渡到目标高度
     */
    private fun animatePanelHeight(panel: View, targetHeight: Int) {
        // Animates from the panel's current height to the target; for example, closing a 300px
        // panel sets heights falling from 300 to 0, with a relayout on each frame.
        val animator = ValueAnimator.ofInt(panel.height, targetHeight)
        animator.addUpdateListener {
            panel.layoutParams.height = it.animatedValue as Int
            panel.requestLayout()
        }
        animator.start()
    }

    /**
     * Records the pay channel and outcome on trackNode before sending the purchase_coin event,
     * then shows a success or failure toast.
     */
    private fun handlePurchaseResult(result: PurchaseResult) {
        // The google_pay value is yes only when the channel is exactly "googleplay".
        trackNode.set("google_pay", yesNo(result.channel == "googleplay"))
        trackNode.set("pay_result", yesNo(result.isSuccess))
        trackFragmentEvent(this, "purchase_coin", null)

        Logger2.log(TAG, "handlePurchaseResult")
        if (result.isSuccess) {
            // 成功提示
            CustomToast.makeText(activity, 2131886682, Toast.LENGTH_SHORT).show()
        } else {
            // 错误提示
            CustomToast.makeText(activity, 2131886681, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registers for IM events, wires list, input and panel listeners, sets up the image picker
     * callback and sends the optional greeting.
     */
    private fun initAction() {
        IMKit.addIMEventListener(this)

        // 防止 500ms 内重复点击
        binding!!.messageLayoutUI.setOnClickListener(object : View.OnClickListener {
            // Time of the last accepted click; for example a click at 1000ms followed by one at
            // 1300ms is ignored (300 < 500), while one at 1600ms hides the keyboard.
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime < 500L) {
                    return
                }
                lastClickTime = now
                binding!!.inputLayoutUI.hideKeyboard()
            }
        })
        // A drag on the message list hides the keyboard and closes every panel.
        binding!!.messageLayoutUI.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding!!.inputLayoutUI.hideKeyboard()
                    emojiPanelAnim(false)
                    audioPanelAnim(false)
                    giftsPanelAnim(false)
                }
            }
        })

        messageAdapter.setItemClickListener(this)
        messageAdapter.setOnScrollChange {
            binding!!.messageLayoutUI.scrollToEnd()
        }
        binding!!.inputLayoutUI.addInputUIActionListener(this)
        // Posting runs after layout, so the panel's natural height is stored as its expanded
        // height before the panel is collapsed to 0. A panel hidden with GONE measures 0 and so
        // never expands.
        binding!!.dynamicEmojiView.post {
            emojiPanelHeight = binding!!.dynamicEmojiView.height
            binding!!.dynamicEmojiView.layoutParams.height = 0
            binding!!.dynamicEmojiView.requestLayout()
        }

        binding!!.inputAudioView.post {
            audioPanelHeight = binding!!.inputAudioView.height
            binding!!.inputAudioView.layoutParams.height = 0
            binding!!.inputAudioView.requestLayout()
        }
        binding!!.giftsView.post(GiftsPanelLayoutTask(this))

        // dynamic emoji listener
        binding!!.dynamicEmojiView.onItemClick = { dynamicEmoji: DynamicEmoji ->
            sendDynamicEmoji(dynamicEmoji)
        }

        // gifts view listener
        binding!!.giftsView.onClickCallback =
            MessageGiftsView.GiftSelectListener { prop: VPBProp ->
                this.sendGift(
                    prop
                )
            }

        //audio view listener
        binding!!.inputAudioView.setTouchListener(binding!!.inputLayoutUI.onAudioTouchListener)
        // Drops the image and logs an analytics event when there is no target; otherwise applies
        // the same free-message check as text before sending the image at the path resolved from
        // the URI.
        selectPicHandler!!.setCallback(object : SelectPicHandler.Callback2 {
            override fun onSelectSuccess(data: Uri) {
                if (targetId.isNullOrEmpty()) {
                    Analytics.trackEvent("ChatInfoIsNull")
                    return
                }

                val accountManager = AccountManager.getInstance()
                if (accountManager.getFreeMsgsBalance() <= 0 && !accountManager.isVip()) {
                    val popupBuilder = XPopup.Builder(
                        context
                    )
                    popupBuilder.setDismissOnTouchOutside(false)
                    val becomeVipPop = BecomeVipPop(
                        requireActivity(),
                        viewModelStore,
                        childFragmentManager,
                        "chat",
                        trackNode.trackParams
                    )
                    popupBuilder.setPopupView(becomeVipPop)
                    becomeVipPop.show()
                } else {
                    IMKit.sendImageMessage(FileUtil.getPath(requireContext(), data), targetId!!)
                    if (!accountManager!!.isVip()) {
                        UserRequests.unbindAccount(targetId, null)
                    }
                }
            }

            override fun onSelectFailed(errorMsg: String) {
                ToastUtils.showShort(errorMsg)
            }
        })
        // A non-empty greet parameter is sent as a text message to the target each time initAction
        // runs.
        val greetStr = mUri?.let {
            it.getQueryParameter("greet")
        }
        if (greetStr != null) {
            if (greetStr.isNotEmpty() && targetId != null) {
                IMKit.sendTextMessage(greetStr, targetId!!)
            }
        }
    }

    /**
     * Touches on the message list or the title bar hide the keyboard and close all panels; the
     * listeners return false so the views still handle the touch.
     */
    private fun initView() {
        selectPicHandler = (requireActivity() as EkkoChatActivity).selectPicHandler

        binding!!.messageLayoutUI.setOnTouchListener { view: View?, event: MotionEvent? ->
            binding!!.inputLayoutUI.hideKeyboard()
            emojiPanelAnim(false)
            audioPanelAnim(false)
            giftsPanelAnim(false)
            false
        }

        binding!!.titleLayoutUI.root.setOnTouchListener { view: View?, event: MotionEvent? ->
            binding!!.inputLayoutUI.hideKeyboard()
            emojiPanelAnim(false)
            audioPanelAnim(false)
            giftsPanelAnim(false)
            false
        }

        if (title != null) {
            binding!!.titleLayoutUI.setNickName(title)
        }
        // Official chats skip the anchor lookup, so userInfo stays null for them.
        if (!isOfficial) {
            UserRequests.fetchAnchorInfo(targetId, object : ResponseCallback<AnchorInfo?> {
                override fun onResponse(result: AnchorInfo?) {
                    userInfo = result
                    anchorInfoMessage.setCustomMessage(
                        AnchorCardPayload(
                            userInfo?.userId, userInfo?.avatar, userInfo?.userName, null, null, userInfo?.about
                        )
                    )
                    // The card is added again, now carrying the fetched id, avatar, name and about
                    // text.
                    messageAdapter.addTipsMsg(anchorInfoMessage, true)
                    // State 1 and state 2 each get their own indicator background, text and
                    // colour; any other state, including null, hides the status row.
                    when (userInfo?.state) {
                        1 -> {
                            binding!!.titleLayoutUI.vOnlineStatus.setBackgroundResource(2131230887)
                            binding!!.titleLayoutUI.tvOnlineStatus.setText(2131886751)
                            binding!!.titleLayoutUI.tvOnlineStatus.setTextColor(
                                ResourceUtils.getColor(2131099691)
                            )
                            binding!!.titleLayoutUI.llOnlineStatus.visibility =
                                View.VISIBLE
                        }

                        2 -> {
                            binding!!.titleLayoutUI.vOnlineStatus.setBackgroundResource(2131230884)
                            binding!!.titleLayoutUI.tvOnlineStatus.setText(2131886750)
                            binding!!.titleLayoutUI.tvOnlineStatus.setTextColor(
                                ResourceUtils.getColor(
                                    2131099690
                                )
                            )

                            binding!!.titleLayoutUI.llOnlineStatus.visibility =
                                View.VISIBLE
                        }

                        else -> binding!!.titleLayoutUI.llOnlineStatus.visibility =
                            View.GONE
                    }
                    if (userInfo != null) {
                        trackNode.set("user_id", userInfo!!.userId)
                        trackNode.set("user_type", userInfo!!.role)
                    }
                }
            })
        }

        binding!!.titleLayoutUI.setListener(this)
        // Marks the conversation read as soon as the view is built.
        IMKit.sendMessageAsRead(targetId)
        binding!!.messageLayoutUI.adapter = messageAdapter
        binding!!.messageLayoutUI.setHasFixedSize(true)

        initHeaderView()

        // Adds an ad entry when a chat ad view exists, then the anchor card for non-official
        // chats, then loads history for the target.
        lifecycleScope.launch {
            if (AdMostSdk.getInstance().getChatView() != null) {
                messageAdapter.addAdMsg(CustomMsg(161, System.currentTimeMillis()))
            }
            if (!isOfficial) {
                messageAdapter.addTipsMsg(anchorInfoMessage, true)
            }
            messageAdapter.getHistoryMessages(requireContext(), targetId, true)
        }
    }

    /**
     * 开始录音
     */
    private fun startRecording() {
        // Stops any audio playback, shows the overlay and starts the icon's frame animation when
        // its drawable is an AnimationDrawable.
        binding?.apply {
            clRecording.post {
                AudioPlayer.stopPlayer()
                clRecording.visibility = View.VISIBLE
                ivRecordingIcon.setImageResource(2131231934)
                volumeAnim = ivRecordingIcon.getDrawable() as? AnimationDrawable
                // 播放动画
                volumeAnim?.start()
                tvrecordingTips.text = resources.getString(2131886944)
            }
        }
    }

    /**
     * 停止录音
     */
    private fun stopRecording() {
        // Hides the overlay 500ms after recording stops.
        binding?.apply {
            clRecording.postDelayed({
                volumeAnim?.stop()
                clRecording.visibility = View.GONE
            }, 500)
        }
    }

    /**
     * 异常停止录音
     * 停止动画并显示提示，RECORD_TOO_SHORT 使用单独的提示文案，1 秒后隐藏
     */
    private fun stopAbnormally(recordStatus: RecordStatus) {
        // Stops the animation and shows the error icon, using a separate tip for too-short
        // recordings; the overlay hides 1000ms later.
        binding!!.clRecording.post {
            volumeAnim?.stop()
            binding!!.ivRecordingIcon.setImageResource(2131231713)
            binding!!.tvrecordingTips.text =
                if (recordStatus == RecordStatus.RECORD_TOO_SHORT) resources.getString(2131886946) else resources.getString(
                    2131886945
                )
        }
        binding!!.clRecording.postDelayed({
            binding!!.clRecording.visibility = View.GONE
        }, 1000)
    }

    /**
     * Needs a recorded file path and a target. The duration is divided by 1000 with integer
     * division, so 2999ms is sent as 2.
     */
    private fun sendRecording(duration: Int) {
        val path: String? = AudioPlayer.path
        if (path.isNullOrEmpty() || targetId.isNullOrEmpty()) return

        val accountManager = AccountManager.getInstance()
        if (accountManager.getFreeMsgsBalance() <= 0 && !accountManager.isVip()) {
            // The popup is built on the main dispatcher, as recorder callbacks may not arrive
            // there.
            lifecycleScope.launch(Dispatchers.Main) {
                val popupBuilder = XPopup.Builder(context)
                popupBuilder.setDismissOnTouchOutside(false)
                val becomeVipPop = BecomeVipPop(
                    requireActivity(),
                    viewModelStore,
                    childFragmentManager,
                    "chat",
                    trackNode.trackParams
                )
                popupBuilder.setPopupView(becomeVipPop)
                becomeVipPop.show()
            }
        } else {
            IMKit.sendSoundMessage(path, duration / 1000, targetId!!)
            if (!accountManager!!.isVip()) {
                UserRequests.unbindAccount(targetId, null)
            }
        }
    }

    /**
     * Uses the same free-message check as text; when sending is allowed, the emoji's file name is
     * wrapped in a custom message sent to a non-empty target.
     */
    private fun sendDynamicEmoji(emoji: DynamicEmoji) {
        val accountManager = AccountManager.getInstance()
        if (accountManager.getFreeMsgsBalance() <= 0 && !accountManager.isVip()) {
            val popupBuilder = XPopup.Builder(context)
            popupBuilder.setDismissOnTouchOutside(false)
            val becomeVipPop = BecomeVipPop(
                requireActivity(), viewModelStore, childFragmentManager, "chat", trackNode.trackParams
            )
            popupBuilder.setPopupView(becomeVipPop)
            becomeVipPop.show()
        } else {
            val msg = DynamicEmojiMsg(emoji.fileName)
            if (!targetId.isNullOrEmpty()) {
                if (!accountManager.isVip()) {
                    UserRequests.unbindAccount(targetId, null)
                }
                targetId?.let {
                    IMKit.sendCustomMsg(msg, 136, "dynamic_emoji", it)
                }
            }
        }
    }

    /**
     * The gift is requested from the server first; a null response aborts everything. On success,
     * a gift message is sent to the target and the prop animation is played if it is bundled or
     * cached; otherwise its file is downloaded and nothing plays.
     */
    private fun sendGift(prop: VPBProp) {
        UserRequests.sendGift(prop.id.toInt(), targetId, object : ResponseCallback<String> {
            override fun onResponse(result: String?) {
                if (result == null) {
                    return
                }
                val target = targetId
                if (target != null) {
                    // The sender is built from the current login user with !!, so a logged-in user
                    // is required here.
                    val sender = com.live.message.model.User(
                        UserCenter.getCurrentLoginUser()!!.userId,
                        UserCenter.getCurrentLoginUser()!!.userName,
                        UserCenter.getCurrentLoginUser()!!.avatar
                    )
                    // The timestamp is in whole seconds as a string; for example 1234567890123ms
                    // becomes "1234567890".
                    val giftMsg = GiftMsg(
                        prop.id,
                        target,
                        (System.currentTimeMillis() / 1000).toString(),
                        prop.title,
                        prop.iconUrl,
                        sender
                    )
                    IMKit.sendCustomMsg(giftMsg, 129, "gift", target)
                }
                // 本地已有动画资源时直接播放，否则下载
                if (!GiftPrefabCache.isPrefab(prop) && !GiftPrefabCache.isCached(prop)) {
                    if (!GiftPrefabCache.isCached(prop)) {
                        DownloadManager.getInstance().startDownload(GiftPrefabCache.getLocalPath(prop))
                    }
                } else {
                    AppUtils.showPropPreview(binding.svgaAnimView, binding.webpAnimView, prop)
                }
            }
        })
    }

    /**
     * For non-official chats, shows or hides the free-message banner based on VIP state and wires
     * its VIP and close buttons. Official chats lose the more button and every input control.
     */
    @SuppressLint("StringFormatMatches")
    fun initHeaderView() {
        if (!isOfficial) {
            val accountManager = AccountManager.getInstance()
            if (accountManager.isVip()) {
                ViewAnimUtils.setVisibilityAnimated(binding!!.consumeFreeMessageRemainItem.item, View.GONE)
                binding!!.inputLayoutUI.setEtHint("")
            } else {
                ViewAnimUtils.setVisibilityAnimated(binding!!.consumeFreeMessageRemainItem.item, View.VISIBLE)
                binding!!.consumeFreeMessageRemainItem.tvMessage.setText(
                    AppContext.getContext()
                        .getString(2131886324, accountManager.getFreeMsgsBalance())
                )
                binding!!.inputLayoutUI.setEtHint(
                    AppContext.getContext()
                        .getString(2131886324, accountManager.getFreeMsgsBalance())
                )
                binding!!.consumeFreeMessageRemainItem.btnVip.setOnClickListener { v: View? ->
                    val popupBuilder = XPopup.Builder(
                        context
                    )
                    popupBuilder.setDismissOnTouchOutside(false)
                    val becomeVipPop = BecomeVipPop(
                        requireActivity(),
                        viewModelStore,
                        childFragmentManager, "chat", trackNode.trackParams
                    )
                    popupBuilder.setPopupView(becomeVipPop)
                    becomeVipPop.show()
                }
                binding!!.consumeFreeMessageRemainItem.ivClose.setOnClickListener { v: View? ->
                    ViewAnimUtils.setVisibilityAnimated(
                        binding!!.consumeFreeMessageRemainItem.item, View.GONE
                    )
                }
            }
        } else {
            // Official chats are read-only: the input row and all three panels are hidden.
            binding!!.titleLayoutUI.ivMore.visibility = View.GONE
            binding!!.inputLayoutUI.visibility = View.GONE
            binding!!.dynamicEmojiView.visibility = View.GONE
            binding!!.giftsView.visibility = View.GONE
            binding!!.inputAudioView.visibility = View.GONE
        }
    }

    companion object {
        const val TAG: String = "ChatFragment"
        /**
         * The arguments bundle is empty; the fragment takes its URI from the host activity's
         * intent in onCreate.
         */
        fun newInstance(): ChatFragment {
            val args = Bundle()
            val fragment = ChatFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
