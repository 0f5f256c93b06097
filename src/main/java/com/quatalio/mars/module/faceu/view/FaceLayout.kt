/*
 * Keeps a swipe stack of FaceItemView cards for match anchors, with up to two cards attached and
 * the rest queued in pendingAnchors. Anchors come in through addAnchors and are made into cards by
 * fillFromPending. Cards leave through removeTopView on skip, refresh or the end of a video chat.
 * Afterwards showRatingIfNeeded rebinds the shared player to the new top card, and
 * requestMoreIfNeeded asks for more anchors. Callback2 reports the moves between an empty and a
 * non-empty stack, and the view model and player must be set before cards are created or bound.
 */
package com.quatalio.mars.module.faceu.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.config.ConfigStore
import com.quatalio.mars.base.BaseDialogFragment
import com.quatalio.mars.data.model.faceu.UserClickLikeResponse
import com.quatalio.mars.data.model.match.MatchAnchorItem
import com.quatalio.mars.dialog.RatingDialog
import com.quatalio.mars.module.billing.vip.EkkoVipSubActivity
import com.quatalio.mars.module.faceu.FaceFragment
import com.quatalio.mars.module.faceu.FaceViewModel
import com.quatalio.mars.module.faceu.player.ShowVideoWrapPlayer
import com.quatalio.mars.views.AutoSwipeLayout
import tracker.ext.TrackExtensionsKt
import vip.VipDialog
import java.util.Calendar
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Queue

class FaceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AutoSwipeLayout(context, attrs), FaceItemView.Callback2 {
    /**
     * The host implements this interface. equeue fires when the first card appears and onEmpty
     * when the last one goes. onFinish fires before a skipped card is removed, and playTopInner
     * fires 300 ms after a VIP anchor's card is bound.
     */
    interface Callback2 {
        fun equeue()
        fun playTopInner()
        fun onEmpty()
        fun onFinish()
        fun animateEnd(item: MatchAnchorItem?, response: UserClickLikeResponse?)
    }

    private var player: ShowVideoWrapPlayer? = null

    fun setPlayer(player: ShowVideoWrapPlayer?) {
        this.player = player
    }

    fun setInBilling(inBilling: Boolean) {
    }

    fun setInVideoChat(inVideoChat: Boolean) {
    }

    override fun animateEnd(item: MatchAnchorItem?, response: UserClickLikeResponse?) {
        callback?.animateEnd(item, response)
    }

    override fun removeAllViews() {
        // Pending anchors are dropped first, so nothing is refilled. onEmpty fires only when cards
        // existed before and none remain, so clearing an empty stack stays silent.
        pendingAnchors.clear()
        val childCount = childCount
        super.removeAllViews()
        if (childCount > 0 && getChildCount() == 0) {
            callback?.onEmpty()
        }
    }

    override fun addBottomView(view: View) {
        val childCount = childCount
        super.addBottomView(view)
        // equeue fires only on the step from no cards to some cards, not on every added card.
        if (childCount == 0 && getChildCount() > 0) {
            callback?.equeue()
        }
    }

    private var faceViewModel: FaceViewModel? = null

    fun setFaceViewModel(model: FaceViewModel?) {
        faceViewModel = model
    }

    private var callback: Callback2? = null

    fun setCallback(callback: Callback2?) {
        this.callback = callback
    }

    fun finishVideoChat() {
        removeTopView()
        showRatingIfNeeded("onVideoChatFinish")
    }

    override fun onSkipped() {
        callback?.onFinish()
        // While the layout is paused, the card is still removed, but the new top is not bound and
        // no more anchors are requested.
        removeTopView()
        if (paused) {
            return
        }
        showRatingIfNeeded("onFinish")
        requestMoreIfNeeded()
    }

    // Shows the VIP dialog at most once per day.
    override fun onLimitReached() {
        if (vipDialog?.isShowing == true) {
            return
        }
        try {
            // The day of the year is saved before the dialog is built, so a show that throws still
            // counts for today. For example, saved 45 and today 46 shows the dialog and saves 46.
            val savedDay = ConfigStore.getOrCreateInstance().getInt("face_vip_dialog_show_day")
            val cal = Calendar.getInstance()
            cal.timeInMillis = System.currentTimeMillis()
            val today = cal[Calendar.DAY_OF_YEAR]
            if (today != savedDay) {
                ConfigStore.getOrCreateInstance().putInt("face_vip_dialog_show_day", today)
                dismissVipDialog()
                vipDialog = VipDialog(context).apply {
                    setOnRechargeClickListener {
                        onUnlockClick()
                    }
                    show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUnlockClick() {

        EkkoVipSubActivity.start(context, "on_cam", TrackExtensionsKt.getViewTrackParams(this))

        postDelayed({
            setInBilling(false)
        }, 1000L)
    }

    fun bindTopView() {
        val topView = getTopView() as FaceItemView?
        if (topView != null) {
            if (callback != null) {
                if (topView.isAnchorVip) {
                    postDelayed({
                        callback?.playTopInner()
                    }, 300L)
                }
            }
            // The top card always gets the player, so setPlayer must have been called with a
            // non-null player. A null player fails the !! check.
            topView.bindPlayer(player!!)
        }
    }

    fun dismissVipDialog() {
        vipDialog?.dismiss()
        vipDialog = null
    }

    private var vipDialog: VipDialog? = null

    override fun removeTopView() {
        // The refill runs before the removal. For example, with one card and anchors pending, a
        // card is added to make two, one is removed, and one remains, so onEmpty fires only once
        // the queue is exhausted.
        fillFromPending()
        val childCount = childCount
        super.removeTopView()
        if (childCount > 0 && getChildCount() == 0) {
            callback?.onEmpty()
        }
    }

    /**
     * This is a FIFO queue of anchors that are not yet shown as cards.
     */
    private var pendingAnchors: Queue<MatchAnchorItem> = LinkedList()
    fun addAnchors(anchors: List<MatchAnchorItem>?) {
        val topCnt = childCount
        // With no cards and a null or empty list, the host gets onEmpty and nothing is queued. New
        // anchors go behind the ones already pending.
        if (topCnt == 0 && anchors.orEmpty().isEmpty()) {
            callback?.onEmpty()
            return
        }
        pendingAnchors.addAll(anchors!!)
        fillFromPending()
        // The rating and binding step runs only when the stack was empty. Otherwise the current
        // top card stays bound.
        if (topCnt == 0) {
            showRatingIfNeeded("addAnchors")
        }
    }

    // Keeps at most two item views in the layout.
    fun fillFromPending() {
        // For example, with 0 cards and 5 pending, two cards are added and 3 stay queued.
        while (childCount < 2 && !pendingAnchors.isEmpty()) {
            addBottomView(createItemView(pendingAnchors.remove()))
        }
    }

    fun createItemView(item: MatchAnchorItem?): View {
        val ret = FaceItemView(context)
        ret.setMatchAnchorItem(item)
        ret.setFaceViewModel(faceViewModel)
        // Every card receives this same set instance.
        ret.setPlayedUrl(playedUrls)
        ret.setCallback(this)
        return ret
    }

    private var playedUrls: MutableSet<String> = LinkedHashSet()

    init {
        playedUrls = HashSet()
    }

    private var rateCounter = 0
    fun showRatingIfNeeded(source: String) {
        ++rateCounter
        // rateCounter counts calls from every source. From the 15th call on, the dialog is shown
        // whenever the stored rate_showed flag is false. The context must be an AppCompatActivity.
        if (rateCounter >= 15 && !ConfigStore.getOrCreateInstance().getBoolean("rate_showed")) {
            val fragment: BaseDialogFragment = RatingDialog()
            val appCompatActivity = context as AppCompatActivity
            val supportFragmentManager: FragmentManager = appCompatActivity.supportFragmentManager
            fragment.show(supportFragmentManager, "RatingDialog")
        }
        // Because of this call, every caller also rebinds the top card.
        bindTopView()
    }

    private var paused = false
    fun pauseAll() {
        // onSkipped reads this flag. Each child is cast to FaceItemView, here and in resumeAll.
        paused = true
        val cnt = childCount
        for (i in 0 until cnt) {
            val view = getChildAt(i) as FaceItemView
            view.pauseAll()
        }
        dismissVipDialog()
    }

    fun resumeAll() {
        paused = false
        val cnt = childCount
        for (i in 0 until cnt) {
            val view = getChildAt(i) as FaceItemView
            view.resumePlayback()
        }
    }

    /** Moves on from the card on top (its anchor was reported), binds the next and fetches more when few are left. */
    fun refresh() {
        removeTopView()
        showRatingIfNeeded("refresh")
        requestMoreIfNeeded()
    }

    fun requestMoreIfNeeded() {
        // For example, 1 pending plus 2 cards is 3, so there is no request, while 0 pending plus 2
        // cards is 2, so a request is made. The callback is cast to FaceFragment, so a callback of
        // another type throws, and a null callback skips the request.
        if ((pendingAnchors.size + childCount) <= 2) {
            ((callback as FaceFragment?)?.faceViewModel)?.requestOnCamList()
        }
    }
}
