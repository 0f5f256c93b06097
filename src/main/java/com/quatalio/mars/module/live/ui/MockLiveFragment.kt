/*
 * The screen starts when onViewCreated launches answer() on the lifecycle scope.
 * showConversationView then fills in the anchor's avatar and name, plays a looping video when a
 * path is given, starts a one-second timer task and launches playVideo. The conversation buttons
 * go through ConversationClickProxy: close sends a call message carrying the shown call time and
 * finishes the activity, two callbacks open the recharge dialog, and one opens the dynamic emoji
 * picker. onDestroy stops the timer and releases the player.
 */
package com.quatalio.mars.module.live.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.ToastUtil
import androidx.lifecycle.lifecycleScope
import app.base.mvp.ViewMarker
import app.ui.click.KeyboardCallbacks
import com.live.message.IMKit
import com.live.message.holder.MessageStatus
import com.live.message.model.DynamicEmoji
import com.live.message.model.DynamicEmojiMsg
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.databinding.FragmentMockLiveBinding
import com.quatalio.mars.module.billing.coin.MockLiveRechargeDialogFragment
import com.quatalio.mars.views.player.ExoVideoView
import kotlinx.coroutines.launch
import java.util.Timer

/**
 * A call with an anchor's recorded video (AIAHelper's fake video calls): answered on its own,
 * it plays the video full screen, counts the call time, and after a few seconds asks for a
 * recharge to go on. Ending it tells the anchor's chat how the call went.
 */
class MockLiveFragment : BaseFragment<ViewMarker>() {

    lateinit var dataBinding: FragmentMockLiveBinding

    // True once the conversation shows.
    var completed = false

    // Seconds of the call so far.
    var liveTime = 0

    /**
     * Timer and player are kept so onDestroy can stop them; both stay null until
     * showConversationView runs.
     */
    private var timer: Timer? = null

    private var videoView: ExoVideoView? = null

    /**
     * Renames the JVM getter of the lazy property so it doesn't clash with the signature of the
     * public getUserInfo below.
     */
    @get:JvmName("lazyUserInfo")
    private val userInfo: AnchorInfo? by lazy {
        // A missing bundle or key gives null, which skips the avatar and name and makes
        // sendCallMessage send nothing.
        arguments?.getSerializable("user_info") as AnchorInfo?
    }

    fun getUserInfo(): AnchorInfo? = userInfo

    override val currentPage: String
        get() = "MockLiveFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = FragmentMockLiveBinding.inflate(inflater, container, false)
        dataBinding.conversationLayout.click = ConversationClickProxy(this)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch { answer() }
    }

    fun showConversationView(path: String? = null) {
        completed = true
        userInfo?.let {
            dataBinding.conversationLayout.ivIcon.setImageURI(it.avatar)
            dataBinding.conversationLayout.videoName.text = it.userName
        }
        if (!path.isNullOrEmpty()) {
            val player = ExoVideoView(requireContext())
            dataBinding.conversationLayout.videoFull.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            player.setVideoUrl(path)
            player.setLooping(true)
            player.play()
            videoView = player
        }
        // First tick after one second, then one each second on the timer's own thread, until
        // onDestroy cancels it.
        timer = Timer().apply { schedule(ConversationTimerTask(this@MockLiveFragment), 1000, 1000) }
        lifecycleScope.launch { playVideo() }
    }

    fun showCoinStore() {
        // The dialog gets the call time as it currently reads on screen, taken as text from
        // tvCurrentTime.
        val dialog = MockLiveRechargeDialogFragment.newInstance(userInfo, dataBinding.conversationLayout.tvCurrentTime.text.toString(), trackNode.trackParams)
        dialog.setBillingDialogListener(RechargeDialogCallback(dialog, this))
        dialog.show(childFragmentManager)
    }

    fun sendCallMessage(type: MessageStatus) {
        val userId = userInfo?.userId
        // Sends nothing when userInfo or its id is null or empty.
        if (userId.isNullOrEmpty()) return
        val time = dataBinding.conversationLayout.tvCurrentTime.text.toString()
        // An empty time label is sent as 00:00 instead.
        IMKit.sendVideoCallMessage(userId, type, if (TextUtils.isEmpty(time)) "00:00" else time)
    }

    internal fun sendDynamicMessage(user: AnchorInfo?, emoji: DynamicEmoji) {
        user ?: return
        // A null user sends nothing; otherwise only the emoji's file name is wrapped into the
        // message, sent to the given user's id.
        IMKit.sendCustomMsg(DynamicEmojiMsg(emoji.fileName), 136, "dynamic_emoji", user.userId)
    }

    // Shows the message, if any, and ends the screen when fatal.
    fun onError(message: String?, fatal: Boolean) {
        if (!message.isNullOrEmpty()) {
            ToastUtil.showShortText(context, message)
        }
        if (fatal) {
            activity?.finish()
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        videoView?.release()
        super.onDestroy()
    }

    /** The conversation view's buttons: close ends the call, the coin button opens the recharge. */
    class ConversationClickProxy(val fragment: MockLiveFragment) : KeyboardCallbacks {
        override fun close() {
            // The call message goes out before the finish, while the time label still holds its
            // last shown value.
            fragment.sendCallMessage(MessageStatus.CallWithOtherAccept)
            fragment.onError(null, true)
        }

        /**
         * onPause and onStop both open the recharge dialog; the remaining KeyboardCallbacks
         * members do nothing here.
         */
        override fun onPause() = fragment.showCoinStore()

        override fun onStart() {
            DynamicEmojiDialogFragment.newInstance().apply {
                // Shown on the parent's fragment manager, not on this fragment's child manager.
                setListener(DynamicEmojiSender(this@ConversationClickProxy), null, null)
            }.show(fragment.parentFragmentManager, "")
        }

        override fun onResume() {}
        override fun onDestroy() {}
        override fun onShow() {}
        override fun onHide() {}
        override fun onStop() = fragment.showCoinStore()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): MockLiveFragment {
            val fragment = MockLiveFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
