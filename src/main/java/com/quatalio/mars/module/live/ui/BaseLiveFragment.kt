/*
 * Drives the UI of a one-to-one video call through its waiting, connecting and in-call layouts,
 * switching layouts as LiveManager's status LiveData changes. onCreate reads the peer from
 * arguments, registers for EventBus and view-state events and creates the ringtone player.
 * onCreateView inflates the binding. onViewCreated wires LiveData observers for status, errors,
 * channel, call time, gifts, text messages and hang-up. In the call, the gift, emoji, chat, blur
 * and camera widgets send through IMKit and UserRequests, and a gems-based countdown opens the
 * coin store or a remaining-time dialog. onPause and onDestroy release the media player, dialogs
 * and registrations.
 */
package com.quatalio.mars.module.live.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.AnchorApi
import app.network.UserRequests
import chat.MessageChecker
import app.ui.click.KeyboardCallbacks
import app.ui.click.KeyboardVisibilityListener
import com.quatalio.mars.R
import com.quatalio.mars.app.sdks.LiveManager
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.ListItemData
import com.quatalio.mars.data.model.anchor.AnchorAlbum
import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.data.model.chat.VPBProp
import com.quatalio.mars.data.model.user.User
import com.quatalio.mars.databinding.FragmentLiveBinding
import com.quatalio.mars.dialog.ReportDialog
import com.quatalio.mars.module.billing.coin.CoinStoreFragment
import com.quatalio.mars.module.billing.ui.BillingDialogListener
import com.quatalio.mars.module.billing.vip.BecomeVipPop
import com.quatalio.mars.module.live.EkkoLiveActivity
import com.quatalio.mars.module.live.adapter.VideoChatMessageAdapter
import com.quatalio.mars.module.live.state.EndCallCode
import com.quatalio.mars.module.live.view.ClockCountDownView
import com.quatalio.mars.module.live.view.VideoChatInputView
import com.quatalio.mars.module.permission.PermissionSettingsDialogFragment
import com.quatalio.mars.views.CountDownRing
import com.facebook.drawee.view.SimpleDraweeView
import com.live.message.IMKit
import com.live.message.model.DynamicEmoji
import com.live.message.model.DynamicEmojiMsg
import com.live.message.model.RequestGiftMsg
import com.microsoft.appcenter.analytics.Analytics
import app.config.ConfigStore
import app.ui.dialog.RemainTimeView
import events.DynamicEmojiEvent
import event.EventBusUtils
import events.PropEvent
import event.ReportEvent
import event.UserAccountChangedEvent
import listener.OnItemClickListener2
import app.callback.ResponseCallback
import app.countdown.CountDownManager
import app.countdown.ViewStateManager
import app.countdown.PriceHelper
import app.chat.ChatMessage
import app.base.mvp.ViewMarker
import app.http.RetrofitFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.view.OnVisionChangeListener
import permissions.PermissionConstants
import com.lxj.xpopup.XPopup as Popup
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tracker.ext.TrackExtensionsKt.trackFragmentEvent
import app.base.mvp.ViewHost
import app.util.AppUtils
import app.util.ResourceUtils
import app.util.TimeFormatter
import app.util.ToastUtil
import app.util.ViewUtils
import app.util.ViewExtensionsKt
import app.util.VisibilityListener
import java.util.ArrayList
import java.util.Timer
import java.util.concurrent.TimeUnit

/**
 * Subclasses may override the open show*View, answer, hangup, onError and showQuitDlg methods.
 * Most work goes through the shared dataBinding, so any member that touches the layouts must run
 * after onCreateView has assigned it.
 */
abstract class BaseLiveFragment : BaseFragment<ViewMarker>(), ViewStateManager.ViewStateListener, EasyPermissions.PermissionCallbacks {

    /**
     * Set by renderVideo and moved between the small widget container and the full-screen
     * container by switchRender.
     */
    private var mLocalVideo: TextureView? = null

    /**
     * Created by renderVideo. It is detached and re-added by switchRender and
     * onRemoteVideoViewChanged, or replaced by a blurred image while mBlurd is true.
     */
    private var mRemoteVideo: TextureView? = null

    /**
     * Read once from the "user_info" argument. It is null when there are no arguments or the key
     * is missing, and onCreate then finishes the activity through onError.
     */
    val userInfo: AnchorInfo? by lazy {
        arguments?.getSerializable("user_info") as AnchorInfo?
    }
    /**
     * Falls back to 0 when the fragment has no arguments.
     */
    val callType: Int by lazy {
        arguments?.getInt("call_type") ?: 0
    }

    /**
     * Last non-empty channel id from LiveManager. It is passed to endCallWithReason by the quit
     * dialog and by report events.
     */
    private var channel: String? = null

    private var quitDialog: AlertDialog? = null

    private var chatMsgsAdapter: VideoChatMessageAdapter? = null

    internal var receivedBlurFromServer = false

    /**
     * True while the blur switch is checked. onRemoteVideoViewChanged then shows a blurred cover
     * instead of the remote video.
     */
    private var mBlurd = false

    /**
     * Read from ConfigStore when the fragment is constructed. While false, initWidgets shows the
     * gift tip, and the first opening of the gift panel sets it and the stored flag to true.
     */
    private var showGiftGuide = ConfigStore.getOrCreateInstance().getBoolean("video_gift_guide_has_show")

    open fun showWaitingView() {}

    /**
     * Runs when the status observer sees 6. It attaches the video views, fills in the peer header
     * and follow state, and starts the CountDownRing with 6000; the ring stops being clickable
     * when that ends. It resets the widget panel's alpha and offset, binds the chat list, and then
     * sets up the widgets and the gems countdown.
     */
    open fun showConversationView() {
        userInfo?.let { info ->
            renderVideo()
            dataBinding.conversationLayout.ivIcon.setImageURI(info.avatar)
            dataBinding.conversationLayout.videoName.maxWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(100f)
            dataBinding.conversationLayout.videoName.text = info.userName
            dataBinding.conversationLayout.tvFollow.refreshState(info.isFollowed, BaseLiveFragmentFollowCallback(info))
        }
        dataBinding.conversationLayout.cdr.isClickable = true
        dataBinding.conversationLayout.cdr.visibility = View.VISIBLE
        dataBinding.conversationLayout.cdr.start(6000, object : CountDownRing.OnStopListener {
            override fun onStop() {
                dataBinding.conversationLayout.cdr.isClickable = false
            }
        })
        dataBinding.conversationLayout.widgetsContent.alpha = 1f
        dataBinding.conversationLayout.widgetsContent.translationY = 0f
        dataBinding.conversationLayout.widgetsContent.visibility = View.VISIBLE
        // The adapter is created only once, so messages already added survive a repeated call of
        // this method.
        if (chatMsgsAdapter == null) {
            chatMsgsAdapter = VideoChatMessageAdapter()
        }
        val manager = LinearLayoutManager(requireContext())
        // stackFromEnd keeps the newest chat lines at the bottom of the list.
        manager.stackFromEnd = true
        dataBinding.conversationLayout.rvChat.layoutManager = manager
        dataBinding.conversationLayout.rvChat.adapter = chatMsgsAdapter
        initWidgets()
        showCountDown()
    }

    /**
     * Runs when the status observer sees 3. It fills the connecting screen with the peer's avatar,
     * name and gender icon and starts the background image load.
     */
    open fun showConnectingView() {
        userInfo?.let { info ->
            var rippleColor = ResourceUtils.getColor(R.color.avatar_ripple)
            val avatar = info.avatar
            // With an avatar image the ripple colour becomes 0. Without one, the default
            // avatar_ripple colour stays.
            if (avatar.isNotEmpty()) {
                dataBinding.connectingLayout.ivAvatar.setImageURI(avatar)
                rippleColor = 0
            }
            dataBinding.connectingLayout.cvAvatarBg.setRippleColor(rippleColor)
            dataBinding.connectingLayout.cvAvatarBg.startRipple()
            dataBinding.connectingLayout.tvName.maxWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(100f)
            dataBinding.connectingLayout.tvName.text = info.userName
            // Gender value 2 selects the female icon; every other value, including 0, selects the
            // male icon.
            dataBinding.connectingLayout.userSex.setImageResource(
                if (info.gender == 2) R.drawable.ic_female else R.drawable.ic_male
            )
            dataBinding.connectingLayout.ivVip.visibility = View.GONE
            setConnectingBg(info)
        }
    }

    /**
     * Hides the hang-up button and shows the connecting animation first. If the live status is 0
     * it reports a fatal error, which finishes the activity; otherwise it accepts the call for the
     * peer while the fragment is still attached.
     */
    open fun answer() {
        closeTimerDisable()
        val current = LiveManager.getInstance().getStatusLiveData().value
        if (current == 0) {
            onError(0, null, true)
            return
        }
        if (activity != null) {
            userInfo?.let {
                LiveManager.getInstance().acceptCall(it)
            }
        }
    }

    /**
     * Swaps the connecting screen from its hang-up state to its "connecting" state. answer and
     * status 4 both call it.
     */
    fun closeTimerDisable() {
        dataBinding.connectingLayout.llHangup.visibility = View.GONE
        dataBinding.connectingLayout.tvAwaiting.text = ResourceUtils.getString(R.string.text_video_connection)
        dataBinding.connectingLayout.callingAnim.visibility = View.VISIBLE
        dataBinding.connectingLayout.callingAnim.playAnimation()
    }

    /**
     * A status of 0 triggers a fatal onError, and hangUpInvitations is still called afterwards in
     * every case.
     */
    open fun hangup() {
        val current = LiveManager.getInstance().getStatusLiveData().value
        if (current == 0) {
            onError(0, null, true)
        }
        LiveManager.getInstance().hangUpInvitations()
    }

    /**
     * Loads the connecting-screen background asynchronously. The first item of the album response
     * is used when there is one; a failed call, a null body or an empty list falls back to the
     * peer's avatar.
     */
    private fun getUserFirstAlbum(info: AnchorInfo) {
        RetrofitFactory.getRetrofit().create(AnchorApi::class.java)
            .listAlbums(info.userId, "photo", 1, 1)
            .enqueue(
                object : Callback<ApiResponse<ListItemData<AnchorAlbum>>> {
                    override fun onFailure(
                        call: Call<ApiResponse<ListItemData<AnchorAlbum>>>,
                        t: Throwable
                    ) {
                        dataBinding.connectingLayout.ivBg.setImageURI(info.getAvatar())
                    }

                    override fun onResponse(
                        call: Call<ApiResponse<ListItemData<AnchorAlbum>>>,
                        response: Response<ApiResponse<ListItemData<AnchorAlbum>>>
                    ) {
                        val albums = response.body()?.data?.items
                        if (albums != null && albums.isNotEmpty()) {
                            dataBinding.connectingLayout.ivBg.setImageURI(albums[0].getUrl())
                        } else {
                            dataBinding.connectingLayout.ivBg.setImageURI(info.getAvatar())
                        }
                    }
                })
    }

    private fun setConnectingBg(info: AnchorInfo) {
        getUserFirstAlbum(info)
    }

    /**
     * Needs an attached activity and a peer id, and returns silently without either. The remote
     * view goes into the full-screen container and the local view into the small widget; both are
     * created with the peer id converted to Int.
     */
    private fun renderVideo() {
        val activity = activity ?: return
        val userId = userInfo?.getUserId() ?: return
        mRemoteVideo = LiveManager.getInstance().createRemoteView(
            activity,
            dataBinding.conversationLayout.videoFull,
            userId.toInt()
        )
        mLocalVideo = LiveManager.getInstance().createLocalView(
            activity,
            dataBinding.conversationLayout.videoWidget,
            userId.toInt()
        )
    }

    /**
     * Detaches both video views and empties both containers, then puts the local view into
     * whichever container it did not come from. The value returned when detaching the local view
     * is compared with the small widget to pick the direction. onRemoteVideoViewChanged then
     * places the remote view (or its blurred cover) in the other container.
     */
    private fun switchRender() {
        val parent = mLocalVideo?.let { ViewExtensionsKt.removeSelf(it) }
        mRemoteVideo?.let { ViewExtensionsKt.removeSelf(it) }
        dataBinding.conversationLayout.videoWidget.removeAllViews()
        dataBinding.conversationLayout.videoFull.removeAllViews()

        if (parent == dataBinding.conversationLayout.videoWidget) {
            dataBinding.conversationLayout.videoFull.addView(mLocalVideo)
            onRemoteVideoViewChanged(true)
        } else {
            dataBinding.conversationLayout.videoWidget.addView(mLocalVideo)
            onRemoteVideoViewChanged(false)
        }
    }

    /**
     * switched = true means the remote side belongs in the small widget, false means full screen.
     * With blur on, the remote view is removed and the container gets a placeholder that fades in
     * over 300 and then loads the blurred cover, or the avatar when the cover is empty. With blur
     * off, the remote view is re-added only if it has no parent, because adding a view that
     * already has a parent throws.
     */
    private fun onRemoteVideoViewChanged(switched: Boolean) {
        if (mBlurd) {
            mRemoteVideo?.let { ViewExtensionsKt.removeSelf(it) }
            val rootContainer = if (switched) {
                dataBinding.conversationLayout.videoWidget
            } else {
                dataBinding.conversationLayout.videoFull
            }
            rootContainer.removeAllViews()

            val img = SimpleDraweeView(activity)
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            img.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            img.setActualImageResource(R.drawable.video_chat_bg)

            img.alpha = 0f
            VisibilityListener.createAlphaAnimator(img, 300, LinearInterpolator(), null, 0f, 1f).start()
            var coverUrl = userInfo?.cover
            if (TextUtils.isEmpty(coverUrl)) {
                coverUrl = userInfo?.avatar
            }
            AppUtils.loadBlurImage(img, coverUrl, 25, 5)
            rootContainer.addView(img)
        } else {
            // When blur is turned off without a swap, the remote view is already detached and the
            // blurred image is still in the container, so the view is added on top of that image.
            if (mRemoteVideo?.parent == null) {
                val rootContainer = if (switched) {
                    dataBinding.conversationLayout.videoWidget
                } else {
                    dataBinding.conversationLayout.videoFull
                }
                rootContainer.addView(mRemoteVideo, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ))
            }
        }
    }

    /**
     * Builds the drawing cache of the call screen before opening the report dialog for the peer,
     * with the source label "VideoCall".
     */
    fun report() {
        dataBinding.conversationLayout.root.buildDrawingCache()
        userInfo?.apply {
            val fragment = ReportDialog.newInstance(userId, avatar, "VideoCall")
            fragment.show(childFragmentManager)
        }
    }

    /**
     * Does nothing while a fragment tagged "CoinStore" is visible; isShowDialog checks the same
     * tag. A purchase result with showCodeDrop set, while the store is still visible, calls this
     * method again.
     */
    fun showCoinStore() {
        var dialog = childFragmentManager.findFragmentByTag("CoinStore")
        dialog?.let {
            if (it.isVisible) {
                return
            }
        }
        val fragment = CoinStoreFragment.newInstance(userInfo?.userId, trackNode.trackParams)
        fragment.iBillingDialogListener = object : BillingDialogListener {
            override fun onPurchaseResult(showCodeDrop: Boolean) {
                if (showCodeDrop && fragment.isVisible) {
                    showCoinStore()
                }
            }

            override fun onDismiss() {

            }

        }
        fragment.show(childFragmentManager)
    }

    /**
     * Needs an attached activity and a remote user from LiveManager. The dialog is built only once
     * and then reused: the skip button dismisses it, and any other click opens the coin store.
     */
    fun showRemainTimeDialog() {
        val activity = activity ?: return
        val user = LiveManager.getInstance().getRemoteUser() ?: return

        if (remainTimeDialog == null) {
            remainTimeDialog = RemainTimeView(activity, user).apply {
                setOnClickListener { v ->
                    if (v.id == R.id.tv_skip) {
                        remainTimeDialog?.dismissView()
                    } else {
                        showCoinStore()
                    }
                }
            }
        }
        remainTimeDialog?.show()
    }

    /**
     * ViewStateManager callback. It opens the countdown activity only when ViewStateManager
     * reports its view as shown and the fragment is attached.
     */
    override fun onShow(event: String?) {
        if (ViewStateManager.getInstance().isShown()) {
            activity?.let {
                CountDownManager.getInstance().openCountDownActivity(it, trackNode.trackParams)
            }
        }
    }

    /* ************************* Message event Listener callback ******************************** */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChange(accountInfo: UserAccountChangedEvent) {
        // A balance change alters the affordable minutes, so the gift panel's coin count and the
        // countdown are both recomputed.
        dataBinding.conversationLayout.giftsView.updateCoins(accountInfo.user.gemsBalance, true)
        showCountDown()
    }

    /**
     * Plays only emojis whose sender matches the current peer; emojis from anyone else are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveDynamicEmoji(event: DynamicEmojiEvent) {
        if (event.userId == userInfo?.userId) {
            playDynamicEmoji(event.emoji.fileName)
        }
    }

    /**
     * Every LiveData observer is bound to viewLifecycleOwner, so all are removed when the view is
     * destroyed. They are also kept in fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackNode.set("user_id", userInfo?.userId)
        trackNode.set("user_type", userInfo?.role)
        trackNode.set("online_state", userInfo?.state)

        // Both top spacers are set to the status-bar height so their content starts below the
        // status bar.
        dataBinding.connectingLayout.topSpace.layoutParams.height = ResourceUtils.getStatusBarHeight()
        dataBinding.conversationLayout.topSpace.layoutParams.height = ResourceUtils.getStatusBarHeight()

        dataBinding.conversationLayout.click = ConversationClickProxy()
        dataBinding.connectingLayout.click = ConnectingClickProxy()


        // Errors are fatal, and finish the activity, unless the live status is 7 at that moment;
        // then only the message is shown.
        errorLiveObserver = Observer { error ->
            error?.apply {
                val current = LiveManager.getInstance().getStatusLiveData().value
                if (current == 7) {
                    onError(code, message, false)
                } else {
                    onError(code, message, true)
                }
            }
        }
        LiveManager.getInstance().getErrorEvent().observe(viewLifecycleOwner, errorLiveObserver!!)

        // Each status value shows one of the three layouts or ends the screen. Values with no
        // branch, such as 0, are ignored.
        statusLiveObserver = Observer { state ->
            state?.apply {
                if (this == 2) {
                    dataBinding.waitingLayout.root.visibility = View.VISIBLE
                    dataBinding.connectingLayout.root.visibility = View.GONE
                    dataBinding.conversationLayout.root.visibility = View.GONE
                    showWaitingView()
                } else if (this == 3) {
                    // The ringtone calls are split into separate runCatching blocks, so an
                    // exception while preparing does not stop the start attempt.
                    kotlin.runCatching {
                        mediaPlayer?.isLooping = true
                        mediaPlayer?.prepareAsync()
                    }
                    kotlin.runCatching {
                        mediaPlayer?.start()
                    }
                    dataBinding.connectingLayout.root.visibility = View.VISIBLE
                    dataBinding.waitingLayout.root.visibility = View.GONE
                    dataBinding.conversationLayout.root.visibility = View.GONE
                    showConnectingView()
                } else if (this == 4) {
                    // Shows the connecting animation without changing the visible layout.
                    closeTimerDisable()
                } else if (this == 6) {
                    // Stops the ringtone and vibrates once before switching to the conversation
                    // layout.
                    closeTimer?.cancel()
                    vibrate()
                    mediaPlayer?.stop()
                    dataBinding.waitingLayout.waitingVideoView.visibility = View.GONE
                    dataBinding.waitingLayout.root.visibility = View.GONE
                    dataBinding.connectingLayout.root.visibility = View.GONE
                    dataBinding.conversationLayout.root.visibility = View.VISIBLE
                    showConversationView()
                } else if (this == 7) {
                    // While the coin store is visible the call screen stays open. The status is
                    // reset to 0, so a later answer or hangup reports a fatal error, and the call
                    // timer and countdown are hidden. Otherwise the activity is finished and the
                    // call is ended through EkkoLiveActivity.
                    if (isShowDialog()) {
                        LiveManager.getInstance().getStatusLiveData().value = 0
                        dataBinding.conversationLayout.tvCurrentTime.visibility = View.GONE
                        dataBinding.conversationLayout.countDownView.stop()
                        dataBinding.conversationLayout.countDownView.visibility = View.GONE
                        return@apply
                    }
                    activity?.finish()
                    context?.let {
                        EkkoLiveActivity.endCall(it)
                    }
                }
            }
        }
        LiveManager.getInstance().getStatusLiveData().observe(viewLifecycleOwner, statusLiveObserver!!)


        // Null or empty channel ids are skipped, so channel keeps the last valid id.
        channelLiveObserver = Observer {
            if (it.isNullOrEmpty()) {
                return@Observer
            }
            channel = it
        }
        LiveManager.getInstance().getChannelIdLiveData().observe(viewLifecycleOwner, channelLiveObserver!!)


        // The timer shows one second before the first update. Each value is multiplied by 1000
        // before formatting, so 75 is formatted as 75000.
        dataBinding.conversationLayout.tvCurrentTime.text = TimeFormatter.formatDuration(1000L)
        liveTimeLiveObserver = Observer {
            it ?: return@Observer
            dataBinding.conversationLayout.tvCurrentTime.text = TimeFormatter.formatDuration(it * 1000L)
        }
        LiveManager.getInstance().getJoinStatusLiveData().observe(viewLifecycleOwner, liveTimeLiveObserver!!)


        receivedDemandMessageLiveObserver = BaseLiveFragmentGiftObserver(this)
        LiveManager.getInstance().getGiftEvent().observe(viewLifecycleOwner, receivedDemandMessageLiveObserver!!)


        // Only messages whose sender equals the peer's user id are appended to the chat list.
        receivedNewTextMessageLiveObserver = Observer { msg ->
            msg ?: return@Observer
            if (msg.sender == userInfo?.userId) {
                updateChatMsgs(msg)
            }
        }
        LiveManager.getInstance().getMessageEvent().observe(viewLifecycleOwner, receivedNewTextMessageLiveObserver!!)


        LiveManager.getInstance().getHangUpEvent()
            .observe(viewLifecycleOwner, BaseLiveFragmentBlurObserver(this))
    }

    /**
     * The message, when there is one, is shown as a short toast. A fatal error finishes the host
     * activity, which ends the call screen.
     */
    open fun onError(errCode: Int, errInfo: String?, fatalErr: Boolean) {
        errInfo?.run {
            ToastUtil.showShortText(requireContext(), this)
        }
        if (fatalErr) {
            activity?.finish()
        }
    }

    /**
     * Appends the message and scrolls to the last row, itemCount - 1, so the newest line stays in
     * view.
     */
    private fun updateChatMsgs(msg: ChatMessage) {
        chatMsgsAdapter?.apply {
            addData(msg)
            dataBinding.conversationLayout.rvChat.scrollToPosition(itemCount - 1)
        }
    }

    /* ************************* ConversationClickProxy ******************************** */
    inner class ConversationClickProxy : KeyboardCallbacks {

        /**
         * Gives data-binding expressions access to the outer fragment.
         */
        val fragment: BaseLiveFragment
            get() = this@BaseLiveFragment

        /**
         * Each override of this click proxy triggers one call-screen action. This one opens the
         * quit confirmation.
         */
        override fun close() {
            showQuitDlg()
        }

        override fun onResume() {
            report()
        }

        /**
         * Opens the gift panel and records, both in memory and in ConfigStore, that the gift guide
         * has been shown.
         */
        override fun onStop() {
            if (!showGiftGuide) {
                showGiftGuide = true
                ConfigStore.getOrCreateInstance().putBoolean("video_gift_guide_has_show", true)
            }
            dataBinding.conversationLayout.giftsView.showView()
        }

        /**
         * The emoji dialog is created once with three callbacks: send the chosen emoji to the
         * peer, then update the root layout with false and with true. It is shown through
         * parentFragmentManager with an empty tag.
         */
        override fun onStart() {
            if (dynamicEmojiDialogFragment == null) {
                dynamicEmojiDialogFragment = DynamicEmojiDialogFragment.newInstance().apply {
                    setListener({ emoji: DynamicEmoji ->
                        userInfo?.let { sendDynamicMessage(it, emoji) }
                    }, {
                        VisibilityListener.updateLayout(dataBinding.clRootView, false, false)
                    }, {
                        VisibilityListener.updateLayout(dataBinding.clRootView, true, false)
                    })
                }
            }
            dynamicEmojiDialogFragment?.show(parentFragmentManager, "")

        }

        override fun onHide() {
            LiveManager.getInstance().switchCamera()
        }

        override fun onShow() {
            dataBinding.conversationLayout.inputView.showView()
        }

        /**
         * Swaps the local and remote video containers.
         */
        override fun onDestroy() {
            switchRender()
        }

        override fun onPause() {
            showCoinStore()
        }

    }


    inner class ConnectingClickProxy : KeyboardVisibilityListener {

        /**
         * Answers when all call permissions are held. Otherwise it asks for them with request code
         * 0, and EasyPermissions reports the result through the callbacks below.
         */
        override fun onShow() {
            if (EasyPermissions.hasPermissions(requireContext(), *PermissionConstants.CALL_PERMISSIONS)) {
                answer()
            } else {
                EasyPermissions.requestPermissions(
                    this@BaseLiveFragment, "",
                    0,
                    *PermissionConstants.CALL_PERMISSIONS
                )
            }
        }

        /**
         * Declines the call.
         */
        override fun onHide() {
            hangup()
        }

    }

    /* *********************** Calling View Content ********************************/

    fun getHideRunnable(): Runnable = hideRunnable

    /**
     * Fades the ask-gift view out to GONE and removes any other pending posts of itself from the
     * root view. onDestroy also removes it.
     */
    private val hideRunnable = object : Runnable {
        override fun run() {
            VisibilityListener.setVisibilityAnimated(dataBinding.conversationLayout.askGiftView, View.GONE)
            dataBinding.root.removeCallbacks(this)
        }
    }

    /**
     * The observer fields below are assigned in onViewCreated and observed with
     * viewLifecycleOwner.
     */
    private var channelLiveObserver: Observer<String>? = null
    private var errorLiveObserver: Observer<LiveManager.ErrorEvent>? = null
    private var liveTimeLiveObserver: Observer<Int>? = null
    private var statusLiveObserver: Observer<Int>? = null
    private var receivedNewTextMessageLiveObserver: Observer<ChatMessage>? = null
    private var receivedDemandMessageLiveObserver: Observer<RequestGiftMsg>? = null

    /**
     * Created on the first emoji click and reused afterwards.
     */
    private var dynamicEmojiDialogFragment: DynamicEmojiDialogFragment? = null

    /**
     * Assigned in onCreateView; every layout access elsewhere depends on that having run.
     */
    lateinit var dataBinding: FragmentLiveBinding

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The denied list is copied into an ArrayList for the settings dialog.
            val fragment = PermissionSettingsDialogFragment.newInstance(ArrayList(perms))
            fragment.show(childFragmentManager)
        }
    }

    /**
     * Passes the platform result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /* ******************* Interactive View content and logic ******************************** */

    private fun availableMinute(): Long {
        // Uses the peer's videoChatPrice, or the PriceHelper unit price when that is null. A price
        // of zero or less is replaced by 60. The gems balance divided by the price gives the
        // minutes; with integer values, 250 gems at price 60 gives 4.
        val videoChatPrice = userInfo?.videoChatPrice
            ?: PriceHelper.getInstance().getUnitPrice(userInfo?.userId).price
        val price = if (videoChatPrice <= 0) 60 else videoChatPrice
        val gems = AccountManager.getInstance().getGemsBalance()
        return (gems / price).toLong()
    }


    /**
     * Called from showConversationView each time the conversation layout is shown, so listeners
     * are reset on every call.
     */
    private fun initWidgets() {
        dataBinding.conversationLayout.tvGiftTips.setText(R.string.ask_gift_guide)
        if (!showGiftGuide) {
            dataBinding.conversationLayout.tvGiftTips.visibility = View.VISIBLE
        }

        // The gift panel sends items through sendGift, routes recharge clicks to the coin store,
        // loads the filtered prop categories and the current gems balance, and resizes the root
        // layout as it or the keyboard appears.
        dataBinding.conversationLayout.giftsView.apply {
            setFragmentManager(childFragmentManager)
            setOnItemClickListener(giftsViewOnClickListener)
            setOnRechargeClickListener(object : ResponseCallback<Boolean> {
                override fun onResponse(data: Boolean?) {
                    onRechargeResult(data as Boolean)
                }

                fun onRechargeResult(bt: Boolean) {
                    showCoinStore()
                }
            })
            reload(AppUtils.filterPropCategories(UserCenter.getInstance().getMainInfo()))
            updateCoins(AccountManager.getInstance().getGemsBalance(), true)
            setFragmentManager(childFragmentManager)
            setOnVisionChangeListener(object : OnVisionChangeListener {
                override fun onVisionChanged(visible: Boolean, imeVisible: Boolean, rootVisibility: Int) {
                    VisibilityListener.updateLayout(dataBinding.clRootView, visible, imeVisible)
                }
            })
            isVideoView = true
        }

        // Shows the floating layout and starts its animation.
        dataBinding.conversationLayout.floatLayout.apply {
            visibility = View.VISIBLE
        }.playAnimation()

        // The switch starts in the current mBlurd state. Toggling it stores the new state and
        // re-lays the remote side; switched is true when the local view is not in the small
        // widget, meaning the remote side is there.
        dataBinding.conversationLayout.blurSwitched.apply {
            isChecked = mBlurd
        }.setOnCheckedChangeListener { buttonView, isChecked ->
            mBlurd = isChecked
            onRemoteVideoViewChanged(mLocalVideo?.parent != dataBinding.conversationLayout.videoWidget)
        }


        // Text entered in the input view goes to sendMessage for the peer.
        dataBinding.conversationLayout.inputView.setInputTextEventsListener(object : VideoChatInputView.InputTextEventsListener {
            override fun onTextSend(message: String) {
                sendMessage(userInfo, message)
            }

        })

        dataBinding.conversationLayout.inputView.setOnVisionChangeListener(object : OnVisionChangeListener {
            override fun onVisionChanged(visible: Boolean, imeVisible: Boolean, rootVisibility: Int) {
                VisibilityListener.updateLayout(dataBinding.clRootView, visible, imeVisible)
            }
        })

    }


    /**
     * Returns true only when a fragment tagged "CoinStore" exists and is visible. The status-7
     * branch uses it to keep the screen open.
     */
    private fun isShowDialog(): Boolean {
        val dialog = childFragmentManager.findFragmentByTag("CoinStore")
        dialog?.apply {
            if (isVisible) {
                return true
            }
        }
        return false
    }

    /**
     * Empty text is ignored. Text that passes MessageChecker is sent to the peer over IMKit and
     * echoed locally under the logged-in user's name; otherwise a VIP popup is shown that an
     * outside touch cannot dismiss. The input view is hidden in both cases.
     */
    private fun sendMessage(user: User?, message: String) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        if (MessageChecker.canSendMessage(requireContext(), message)) {
            user?.userId?.let { IMKit.sendTextMessage(message, it) }
            // Non-VIP accounts also make this request for the peer after each sent message.
            if (!AccountManager.getInstance().isVip()) {
                UserRequests.unbindAccount(user?.userId, null)
            }
            val currentLoginUser = UserCenter.getCurrentLoginUser()
            updateChatMsgs(ChatMessage(message, currentLoginUser?.userName))
        } else {
            Popup.Builder(context).run {
                dismissOnTouchOutside(false)
                BecomeVipPop(requireActivity(), viewModelStore, childFragmentManager, "chat", trackNode.trackParams).apply {
                    asCustom(this)
                    show()
                }
            }
        }
        dataBinding.conversationLayout.inputView.hideView()
    }

    /**
     * Reads the affordable minutes from availableMinute and shows the countdown only when they are
     * 3 or fewer.
     */
    private fun showCountDown() {
        val minutes = availableMinute()
        // For example, 5 affordable minutes stops and hides the countdown.
        if (minutes > 3) {
            dataBinding.conversationLayout.countDownView.stop()
            dataBinding.conversationLayout.countDownView.visibility = View.GONE
        } else {
            // Not yet counting with minutes > 0 starts a fresh countdown; with 3 minutes that is
            // 180000 ms, ticking every 1000 ms.
            if (!dataBinding.conversationLayout.countDownView.isCounting && minutes > 0) {
                dataBinding.conversationLayout.countDownView.start2(TimeUnit.MINUTES.toMillis(minutes), 1000)
                dataBinding.conversationLayout.countDownView.remainListener = remainListener
                dataBinding.conversationLayout.countDownView.visibility = View.VISIBLE
            } else {
                // Reached when the countdown is already running or there are 0 minutes. It
                // restarts with minutes + 1 minus the seconds in the current call minute. With 2
                // minutes and a call time of 130, 130 % 60 = 10, so 180000 - 10000 = 170000 ms.
                dataBinding.conversationLayout.countDownView.stop()

                // Subtract the seconds already spent in the current minute of the call
                dataBinding.conversationLayout.countDownView.start2(
                    TimeUnit.MINUTES.toMillis(minutes + 1) -
                        (LiveManager.getInstance().getJoinStatusLiveData().value ?: 0) % 60 * 1000, 1000
                )
                dataBinding.conversationLayout.countDownView.remainListener = remainListener
                dataBinding.conversationLayout.countDownView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the twenty-mark callback acts: it opens the remaining-time dialog. The thirty-mark
     * callback does nothing.
     */
    private val remainListener = object : ClockCountDownView.RemainListener {
        override fun onRemainThirty() {

        }

        override fun onRemainTwenty() {
            showRemainTimeDialog()
        }

    }

    /**
     * Passed to the gift panel in initWidgets; each item click becomes a sendGift call.
     */
    private val giftsViewOnClickListener = object : OnItemClickListener2<VPBProp> {
        override fun onItemClick(item: VPBProp) {
            sendGift(item)
        }
    }

    /**
     * Blocked with a VIP popup only when the free-message balance is zero or less and the account
     * is not VIP. Otherwise the emoji is sent as a custom IMKit message of type 136 with the
     * "dynamic_emoji" label and also played locally.
     */
    internal fun sendDynamicMessage(user: User, emoji: DynamicEmoji) {
        if (AccountManager.getInstance().getFreeMsgsBalance() <= 0 && !AccountManager.getInstance().isVip()) {
            Popup.Builder(context).run {
                dismissOnTouchOutside(false)
                BecomeVipPop(requireActivity(), viewModelStore, childFragmentManager, "chat", trackNode.trackParams).apply {
                    asCustom(this)
                    show()
                }
            }
        } else {
            IMKit.sendCustomMsg(DynamicEmojiMsg(emoji.fileName), 136, "dynamic_emoji", user.userId)
            if (!AccountManager.getInstance().isVip()) {
                UserRequests.unbindAccount(user.userId, null)
            }
            playDynamicEmoji(emoji.fileName)
        }

    }

    /**
     * Loads the Lottie file from the dynamic_emoji asset folder and plays it while an AnimatorSet
     * moves the view.
     */
    private fun playDynamicEmoji(fileName: String?) {
        val lottie = dataBinding.conversationLayout.lottie
        lottie.setAnimation("dynamic_emoji/$fileName")
        lottie.playAnimation()
        val set = AnimatorSet()
        // The emoji drops from half a screen above to rest and holds there for 3000 ms, because
        // the middle animator keeps the same offset. It then slides down by half the screen height
        // plus its own height. The first and last steps use the default animator duration.
        set.playSequentially(
            ObjectAnimator.ofFloat(lottie, View.TRANSLATION_Y, -ResourceUtils.getScreenHeight() / 2f, 1f),
            ObjectAnimator.ofFloat(lottie, View.TRANSLATION_Y, 1f, 1f).setDuration(3000L),
            ObjectAnimator.ofFloat(
                lottie,
                View.TRANSLATION_Y,
                1f,
                ResourceUtils.getScreenHeight() / 2f + lottie.height
            )
        )
        // The Lottie playback is cancelled once the movement sequence ends.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lottie.cancelAnimation()
            }
        })
        set.start()
    }

    /**
     * Needs a peer id and enough gems for the item's price; without enough gems it opens the coin
     * store. With no peer id nothing happens.
     */
    internal fun sendGift(item: VPBProp) {
        (
            userInfo?.userId?.let { userId ->
                if (AccountManager.getInstance().hasEnoughGems(item.gemsPrice)) {
                    UserRequests.sendGift(item.id.toInt(), userId, object : ResponseCallback<String> {
                        override fun onResponse(obj: String?) {
                            // A non-null response string counts as success for the gift callback.
                            BaseLiveFragmentGiftResponseCallback(userId, this@BaseLiveFragment, item).onResponse(obj != null)
                            if (!AccountManager.getInstance().isVip()) {
                                UserRequests.unbindAccount(userId, null)
                            }
                        }
                    })
                } else {
                    // Opens the coin store when the balance cannot cover the item.
                    showCoinStore()
                }
            }
            )
    }

    /**
     * Created in onCreate with the connecting clip, looped and started on status 3, and stopped on
     * status 6. release stops and frees it, and playHangupAudio replaces it.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Cancelled on status 6 and in release.
     */
    private var closeTimer: Timer? = null

    /**
     * Any report event ends the call on the last known channel with the default reason.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(reportEvent: ReportEvent) {
        LiveManager.getInstance().endCallWithReason(channel, EndCallCode.DEFAULT)
    }

    /**
     * Shows the downloaded prop in the SVGA and WebP animation views of the call layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftItemDownloaded(item: PropEvent) {

        with(dataBinding.conversationLayout) {
            AppUtils.showPropPreview(svgaAnimView, webpAnimView, item.prop)
        }

    }


    /**
     * A missing peer is logged to analytics and triggers a fatal error. Registration with EventBus
     * and ViewStateManager still happens and is undone in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (userInfo == null) {
            Analytics.trackEvent("other_user_info_error")
            onError(2, ResourceUtils.getString(R.string.error_user_info_empty), true)
        }
        EventBusUtils.register(this)
        ViewStateManager.getInstance().addListener(this)
        // The connecting ringtone is created here but only started when the status observer sees
        // 3.
        mediaPlayer = MediaPlayer.create(activity, R.raw.connecting_call)
    }

    /**
     * Only the waiting layout is visible at first; the status observer switches layouts from then
     * on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_live, container, false)
        // Lets LiveData used in binding expressions follow this fragment's lifecycle.
        dataBinding.lifecycleOwner = this
        dataBinding.waitingLayout.root.visibility = View.VISIBLE

        return dataBinding.root
    }

    /**
     * Undoes everything started in onCreate and onViewCreated before calling super. release may
     * already have run from onPause, and running it again is harmless because mediaPlayer is null
     * by then.
     */
    override fun onDestroy() {
        release()
        dataBinding.root.removeCallbacks(hideRunnable)
        dataBinding.conversationLayout.countDownView.stop()
        EventBusUtils.unregister(this)
        ViewStateManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * Stops the ringtone and frees it, cancels the timer and dismisses both dialogs. Nulling
     * mediaPlayer keeps a second call from touching a freed player.
     */
    private fun release() {
        closeTimer?.cancel()
        remainTimeDialog?.dismissView()
        quitDialog?.dismiss()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Only when the activity is finishing is the ringtone freed and the hang-up clip played. A
     * pause without finishing leaves them alone.
     */
    override fun onPause() {
        super.onPause()

        activity?.apply{
            if(isFinishing){
                release()
                playHangupAudio()
            }
        }
    }

    /**
     * Frees any current player, then plays the hang-up clip once without looping. Setup and start
     * are split into separate runCatching blocks, so a failure during setup still lets start be
     * attempted.
     */
    private fun playHangupAudio() {
        kotlin.runCatching {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(context, R.raw.hang_up)
            mediaPlayer?.isLooping = false
            mediaPlayer?.setOnCompletionListener { it.release() }
            mediaPlayer?.prepareAsync()
        }
        kotlin.runCatching {
            mediaPlayer?.start()
        }
        // The clip frees itself when done, so release() leaves it playing.
        mediaPlayer = null
    }

    /**
     * The pattern waits 200 ms, vibrates 200 ms, pauses 200 ms and vibrates 200 ms; -1 plays it
     * once without repeating.
     */
    private fun vibrate() {
        val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(longArrayOf(200, 200, 200, 200), -1)
    }

    /**
     * Does nothing when the activity is not alive or the dialog is already showing. Quitting logs
     * "confirm" and ends the call on the current channel. Cancelling logs "cancel" and drops the
     * dialog, so the next call builds a new one.
     */
    open fun showQuitDlg() {
        if (ViewUtils.isActivityAlive(activity)) {
            quitDialog?.apply {
                if (isShowing) {
                    return
                }
            }
            val view = View.inflate(activity, R.layout.quit_dialog, null)
            val builder = AlertDialog.Builder(requireContext(), R.style.SimpleDialog)
            builder.setView(view)

            quitDialog = builder.create()
            val btnQuit = view.findViewById<View>(R.id.btn_quit)
            // Confirming keeps the dialog reference, so release can still dismiss it later.
            btnQuit!!.setOnClickListener {
                trackNode.set("click_status", "confirm")
                trackFragmentEvent(this@BaseLiveFragment, "live_quite", null)
                quitDialog?.dismiss()
                LiveManager.getInstance().endCallWithReason(channel, EndCallCode.DEFAULT)
            }
            val btnCancel = view.findViewById<View>(R.id.btn_cancel)
            btnCancel!!.setOnClickListener {
                trackNode.set("click_status", "cancel")
                trackFragmentEvent(this@BaseLiveFragment, "live_quite", null)
                quitDialog?.dismiss()
                quitDialog = null
            }

            quitDialog?.setCanceledOnTouchOutside(true)
            quitDialog?.show()
        }
    }

    /**
     * Created lazily by showRemainTimeDialog and dismissed by release.
     */
    private var remainTimeDialog: RemainTimeView? = null
}
