/*
 * Shows one matched anchor as a full-screen card: it binds the profile, plays the anchor's on-cam
 * video through a ShowVideoWrapPlayer, counts down to an automatic skip, and lets the user send a
 * like. The caller sets the item, view model, callback and played-URL set, then calls bindPlayer,
 * which binds the profile and starts the video or the unlock screen. A match completes only when
 * three shared fields are all set: isLiked from the user's tap, isReadyToLike from the delayed
 * guide, and likeResponse from the server. Whichever of these finishes last calls
 * checkAndFetchAnchor, which fades the heart and passes the match to the callback. isPaused is set
 * by pauseAll and releasePlayer and makes late animation and network callbacks return early.
 */
package com.quatalio.mars.module.faceu.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.faceu.UserClickLikeResponse
import com.quatalio.mars.data.model.match.MatchAnchorItem
import com.quatalio.mars.databinding.ItemFaceBinding
import com.quatalio.mars.dialog.ReportDialog
import com.quatalio.mars.module.billing.vip.EkkoVipSubActivity
import com.quatalio.mars.module.faceu.FaceViewModel
import com.quatalio.mars.module.faceu.player.ShowVideoWrapPlayer
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import app.network.AnchorApi
import app.network.ResponseChecker
import app.util.AppUtils
import app.util.DateUtil
import app.util.RandomUtil
import app.util.ResourceUtils
import app.util.ToastUtil
import app.util.ViewUtils
import app.util.VisibilityListener
import app.config.ConfigStore
import com.quatalio.mars.views.player.VideoPlayListener
import tracker.ext.TrackExtensionsKt
import io.reactivex.schedulers.Schedulers
import app.log.Logger2
import app.http.RetrofitFactory
import app.context.AppContext
import io.reactivex.android.schedulers.AndroidSchedulers

class FaceItemView: FrameLayout {
    /**
     * Inflated and attached in the property initializer, so the views already exist when the
     * secondary constructor body runs.
     */
    private val binding: ItemFaceBinding = ItemFaceBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Main-thread handler that runs the 300 ms setup in loadVideo and the guide delay in
     * scheduleGuide; releasePlayer removes all of its pending tasks.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var heartAnimator: AnimatorSet? = null
    private var guideAnimator : AnimatorSet? = null
    private var matchAnchorItem: MatchAnchorItem? = null
    private var videoPlayer: ShowVideoWrapPlayer? = null
    /**
     * Set true only by scheduleGuide's delayed task. It is one of the three conditions checked by
     * checkAndFetchAnchor.
     */
    private var isReadyToLike = false
    private var isLiked = false
    /**
     * Server result of the like request. A non-null value is the third condition for completing a
     * match.
     */
    private var likeResponse: UserClickLikeResponse? = null
    private var callback: Callback2? = null
    private var viewModel: FaceViewModel? = null
    /**
     * Set true in onPrepared when this card's video was counted against the view model's limit.
     */
    private var hasPlayedVideo = false
    /**
     * Starts as this view's own set. setPlayedUrl replaces it with a set owned by the caller.
     */
    private var playedUrls: MutableSet<String> = LinkedHashSet()
    /**
     * While true, the countdown listener, heart callbacks and like response return without acting.
     */
    private var isPaused = false
    /**
     * When true, loadVideo skips the player and the limit check and starts the countdown at once.
     */
    private var isSelfView = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        ViewUtils.addStatusBarPadding(binding.viewTop)
        // Skipping is ignored after a like, so a pending match is not dropped.
        binding.viewSkip.setOnClickListener {
            if (isLiked) return@setOnClickListener
            skip()
        }
        if (isSelfView) {
            binding.videoGroup.visibility = View.INVISIBLE
        }
        // Tapping the video area offers the VIP page. loadVideo replaces this listener with the
        // unlock callback when the limit is reached.
        binding.videoLayout.setOnClickListener {
            showVipSub()
        }
        binding.ivHeartTemp.setOnClickListener {
            onLikeClicked()
        }
    }

    /**
     * Empty string when the item or its anchorInfo is null; otherwise userName, which may itself
     * be null.
     */
    private val name: String?
        get() {
            return if (matchAnchorItem != null && matchAnchorItem?.anchorInfo != null) {
                matchAnchorItem?.anchorInfo?.userName
            } else {
                ""
            }
        }

    /**
     * Cancels the guide loop so its end listener cannot restart it after the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    /**
     * Does nothing unless paused. The guide restarts because cancelGuideAnimator nulls it.
     * heartAnimator is never reset to null, so the pulse starts here only if it never ran.
     */
    fun resumePlayback() {
        if (!isPaused) return
        isPaused = false
        videoPlayer?.onResume()
        if (guideAnimator == null) startGuideAnimation()
        if (heartAnimator == null) startHeartPulse()
        binding.cdlv.resume()
        binding.viewSkip.isEnabled = true
        binding.leftHeart.isEnabled = true
    }

    /**
     * Releases the player first, so isPaused is true and handler tasks are gone before the
     * callback moves to the next card.
     */
    private fun skip() {
        releasePlayer()
        callback?.onSkipped()
        isLiked = false
    }

    /**
     * False when the item is null or its isVip is null.
     */
    val isAnchorVip: Boolean
        get() = matchAnchorItem?.isVip == true


    /**
     * The VIP page is only offered when isVip() is false and no view is left.
     */
    private fun showVipSub() {
        // A null view model counts as a limit of 0.
        if (UserCenter.isVip() || (viewModel?.limitTimes ?: 0) > 0) return
        EkkoVipSubActivity.launch(context, "on_cam", TrackExtensionsKt.getViewTrackParams(this))
    }

    fun scheduleGuide() {
        // Only anchors flagged isLikeUser get the guide. isReadyToLike is set nowhere else, so
        // other anchors can never complete a match.
        if (matchAnchorItem?.isLikeUser != true) return
        val delay = RandomUtil.randomInt(3000, 6000).toLong()
        handler.postDelayed({
            binding.cdlv.useOrangeColor()
            isReadyToLike = true
            if (!isLiked) {
                // Prepends the waiting text to the current guide text, with leading and trailing
                // characters up to space trimmed. For example, " Tap " becomes the waiting text
                // followed by "Tap".
                binding.tvGuide.text = (resources.getString(R.string.faceu_anchor_waiting_for_like, name) +
                        binding.tvGuide.text.toString().trim { it <= ' ' }).trimIndent()
                binding.tvGuide.visibility = View.VISIBLE
                binding.ivGuideShadow.visibility = View.VISIBLE
            }
            // When the left heart animation ends, the temporary icon shows the match heart or, if
            // the user already liked, the full heart. checkAndFetchAnchor then completes any like
            // that finished earlier.
            playHeartAnimation(true, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isPaused) return
                    binding.leftHeart.visibility = GONE
                    binding.ivHeartTemp.setImageResource(if (isLiked) R.drawable.ic_faceu_heart else R.drawable.ic_faceu_match_heart)
                    if (isLiked) binding.ivHeart.visibility = View.VISIBLE
                    checkAndFetchAnchor()
                }
            })
        }, delay)
    }

    /**
     * Call this only after setMatchAnchorItem, setFaceViewModel and setCallback, because both
     * steps read those fields.
     */
    fun bindPlayer(showVideoWrapPlayer: ShowVideoWrapPlayer) {
        bindAnchorInfo()
        loadVideo(showVideoWrapPlayer)
    }

    /**
     * Called both when the heart animations end and when the like response arrives. Only the call
     * that finds all three conditions set proceeds. The check reads anchorInfo.userId, but the
     * fetch uses uid.
     */
    private fun checkAndFetchAnchor() {
        if (isLiked && isReadyToLike && likeResponse != null) {
            fadeOutHeart()
            if (matchAnchorItem != null && !TextUtils.isEmpty(matchAnchorItem?.anchorInfo?.userId)) {
                matchAnchorItem?.uid?.let { fetchAnchor(it) }
            }
        }
    }

    /**
     * The response goes only to ResponseChecker.check. The error handler is empty, so a failed
     * request has no visible effect.
     */
    private fun fetchAnchor(uid: String) {
        RetrofitFactory.getRetrofit()
            .create(AnchorApi::class.java)
            .getAnchorInfo(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                apiResponse: ApiResponse<*> ->
                ResponseChecker.check(apiResponse)
            }) { }
    }

    /**
     * Cancels only the guide loop; the heart pulse keeps running until isLiked stops its repeat.
     */
    fun cancelAnimations() {
        clearState()
        cancelGuideAnimator()
    }

    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, whose listener
     * would otherwise restart the loop while isLiked is false.
     */
    private fun cancelGuideAnimator() {
        guideAnimator?.removeAllListeners()
        guideAnimator?.cancel()
        guideAnimator = null
    }

    /**
     * Fades ivHeart over 1000 ms. When the fade ends, it shows the title with the anchor's name
     * and hands the match to the callback. The listener is added after start, which still works
     * because the animation runs asynchronously.
     */
    private fun fadeOutHeart() {
        val alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(binding.ivHeart, alpha)
        AnimatorSet().apply {
            playTogether(animator)
            duration = 1000L
            interpolator = AccelerateDecelerateInterpolator()
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.ivTitle.visibility = View.VISIBLE
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.tvTitle.text = ResourceUtils.getFormattedString(R.string.faceu_we_think_you_ll_like_to_chat_with_anchor, matchAnchorItem?.anchorInfo?.userName)
                    // With no callback set, only the title is shown.
                    if (callback != null) {
                        // If isLoggedIn() returns false, the card is skipped instead of
                        // handing the match to the callback.
                        if (!UserCenter.isLoggedIn()) {
                            ToastUtil.showShortResToast(context, R.string.error_forbidden)
                            callback?.onSkipped()
                            return
                        }
                        callback?.animateEnd(matchAnchorItem, likeResponse)
                    }
                }
            })
        }
    }

    /**
     * Does nothing when anchorInfo is null. An empty cover falls back to the avatar.
     */
    fun bindAnchorInfo() {
        matchAnchorItem?.anchorInfo?.let { anchorInfo ->
            var cover = anchorInfo.cover
            if (TextUtils.isEmpty(cover)) cover = anchorInfo.avatar
            binding.ivPhoto.setImageURI(cover)
            if (!TextUtils.isEmpty(anchorInfo.avatar)) {
                // The blurred avatar (25 iterations, radius 20) fills the video background while
                // the video loads.
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(anchorInfo.avatar))
                    .setPostprocessor(IterativeBoxBlurPostProcessor(25, 20))
                    .build()
                // Passing the old controller lets Fresco reuse it instead of building a new
                // hierarchy.
                Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(binding.videoBg.controller)

                    .also { builder ->
                        binding.videoBg.controller = builder.build() as PipelineDraweeController
                    }
            }

            if (!TextUtils.isEmpty(anchorInfo.userName)) {
                binding.tvName.text = anchorInfo.userName
                binding.tvName.visibility = View.VISIBLE
                // Half the screen width minus 20 dp minus the skip button's width. For example,
                // 1080 px / 2 − 60 px − 120 px = 360 px. The skip width is 0 if the button has not
                // been laid out.
                binding.tvName.maxWidth = ViewUtils.getScreenWidth() / 2 - ResourceUtils.dpToPx(20F) - binding.viewSkip.width
            }

            // Gender 2 gets the female icon; any other value gets the male icon.
            if (anchorInfo.gender == 2) {
                ViewUtils.setDrawableCompoundRes(binding.tvAge, R.drawable.common_ic_female_abb)
            } else {
                ViewUtils.setDrawableCompoundRes(binding.tvAge, R.drawable.common_ic_male_abb)
            }


            // The age label is shown only for a positive age, so a missing or future birthday
            // hides it.
            val age = DateUtil.getAge(anchorInfo.birthday)
            if (age > 0) {
                binding.tvAge.text = age.toString()

                binding.tvAge.visibility = View.VISIBLE
            } else {
                binding.tvAge.visibility = View.GONE
            }


            // A null flag for the country code hides the icon.
            val flag = AppUtils.getCountryFlag(anchorInfo.countryCode)
            if (flag != null) {
                binding.ivCountryIcon.setImageDrawable(flag)
                binding.ivCountryIcon.visibility = View.VISIBLE
            } else {
                binding.ivCountryIcon.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(anchorInfo.country)) {
                binding.anchorCountry.text = anchorInfo.country
                binding.anchorCountry.visibility = View.VISIBLE
            } else {
                binding.anchorCountry.visibility = View.GONE
            }

            // bio文案展示
            if (!TextUtils.isEmpty(anchorInfo.about)) {
                // The bio is set only when non-empty.
                binding.tvDesc.text = anchorInfo.about
                binding.tvDesc.visibility = View.VISIBLE
            }

            // Captured so the click listener reads this anchor even if the item changes later.
            val item = anchorInfo


            // 举报功能
            binding.ivReport.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val reportDialog =
                        ReportDialog.newInstance(item.userId, item.avatar)
                    // The view's context must be an AppCompatActivity; otherwise this cast throws.
                    reportDialog.show((context as AppCompatActivity).supportFragmentManager)
                }

            })
        }
    }

    /**
     * 12000 ms countdown. When it finishes, the card is skipped unless it is paused.
     */
    private fun startCountdown() {
        binding.cdlv.withDuration(12000)
        binding.cdlv.start()
        binding.cdlv.withListener {
            if (!isPaused) skip()
        }
        binding.cdlv.start()
    }

    /**
     * Sets isPaused first so that any in-flight like response or heart callback returns early. It
     * then clears delayed tasks and detaches the player listener.
     */
    fun releasePlayer() {
        isPaused = true
        handler.removeCallbacksAndMessages(null)
        if (videoPlayer != null) {
            videoPlayer?.playVideo()
            videoPlayer?.reset()
            videoPlayer?.setListener(null)
        }

        cancelAnimations()
        binding.cdlv.stop()
        binding.leftHeart.cancelAnimation()
        binding.leftHeart.removeAllAnimatorListeners()
        binding.leftHeart.setOnClickListener(null)
        // 喜欢状态不隐藏
        if (!isLiked || !isReadyToLike || likeResponse == null) {
            binding.leftHeart.visibility = View.INVISIBLE
        }
        binding.noSoundLeft.visibility = View.INVISIBLE
        binding.rightHeart.cancelAnimation()
        binding.rightHeart.removeAllAnimatorListeners()
        binding.viewSkip.isEnabled = false
        binding.leftHeart.isEnabled = false
    }

    /**
     * The left heart uses chat_slide_right and the right heart uses chat_slide_left. Added
     * listeners build up until releasePlayer removes them.
     */
    private fun playHeartAnimation(isLeft: Boolean, is2LottieAnimatorListener: Animator.AnimatorListener) {
        val animView = if (isLeft) binding.leftHeart else binding.rightHeart
        animView.visibility = View.VISIBLE
        animView.setAnimation(if (isLeft) R.raw.chat_slide_right else R.raw.chat_slide_left)
        animView.addAnimatorListener(is2LottieAnimatorListener)
        animView.playAnimation()
    }

    /**
     * Unlike releasePlayer, this keeps the player, handler tasks and Lottie listeners, so
     * resumePlayback can continue the same card.
     */
    fun pauseAll() {
        isPaused = true
        clearState()
        cancelGuideAnimator()

        videoPlayer?.onPause()
        binding.cdlv.pause()
        binding.viewSkip.isEnabled = false
        binding.leftHeart.isEnabled = false
    }

    private fun clearState() {
    }

    private val player2Listener: VideoPlayListener
        get() = object : VideoPlayListener {
            override fun onPrepared() {
                Logger2.debug("FaceItemView", "onPrepared")
                // Each on-cam video URL counts against the view model's limit only once, because
                // playedUrls may be the set shared through setPlayedUrl. It is not counted at all
                // when isVip() is true.
                if (!UserCenter.isVip() && viewModel != null && !playedUrls.contains(
                        matchAnchorItem?.anchorInfo?.onCamVideo
                    )
                ) {
                    matchAnchorItem?.anchorInfo?.onCamVideo?.let { playedUrls.add(it) }
                    matchAnchorItem?.anchorInfo?.userId?.let { viewModel?.reduceLimitTime(it) }
                    hasPlayedVideo = true
                }
                // The like heart is enabled and the countdown starts only once the video is ready,
                // so the 12 seconds run during playback.
                binding.leftHeart.isEnabled = true
                binding.videoLoadingSfl.stopShimmer()
                videoPlayer?.slideBackOnScreen()
                startCountdown()
                scheduleGuide()
            }

            // A failed video still starts the countdown, so the card skips on its own.
            override fun onError(errMsg: String) {
                Logger2.debug("FaceItemView", "onError")
                binding.videoLoadingSfl.stopShimmer()
                binding.tvVideoLoading.setText(R.string.common_video_loading_failed)
                binding.ivVideoLoading.setImageResource(R.drawable.img_video_failed)
                startCountdown()
            }


            override fun onCompletion() {
                Logger2.debug("FaceItemView", "onCompletion")
            }
        }

    private fun startGuideAnimation() {
        // After the user likes any card, the stored flag suppresses this guide on all later cards
        // and clears its text.
        if (ConfigStore.getOrCreateInstance().getBoolean("has_faceu_click_like")) {
            binding.tvGuide.text = ""
            return
        }
        binding.tvGuide.visibility = View.VISIBLE
        binding.ivGuideShadow.visibility = View.VISIBLE
        binding.arrowGuide.visibility = View.VISIBLE
        // 4 dp of travel.
        val range = ResourceUtils.dpToPx(4f).toFloat() // 渐变移动的距离为4dp
        // The same holders drive both the arrow and the text, so the two move together.
        val property1 = PropertyValuesHolder.ofFloat("translationY", 0f, range)
        val property2 = PropertyValuesHolder.ofFloat("alpha", 0.7f, 1f)
        val property3 = PropertyValuesHolder.ofFloat("translationY", range, 0f)
        val property4 = PropertyValuesHolder.ofFloat("alpha", 1f, 0.7f)

        val anim1 = ObjectAnimator.ofPropertyValuesHolder(binding.arrowGuide, property1, property2)
        val anim2 = ObjectAnimator.ofPropertyValuesHolder(binding.tvGuide, property1, property2)
        val anim3 = ObjectAnimator.ofPropertyValuesHolder(binding.arrowGuide, property3, property4)
        val anim4 = ObjectAnimator.ofPropertyValuesHolder(binding.tvGuide, property3, property4)

        // 上移
        val upAnim = AnimatorSet().setDuration(400)
        // 400 ms up, then 700 ms back, for a 1100 ms cycle.
        upAnim.playTogether(anim1, anim2)

        // 返回起点
        val downAnim = AnimatorSet().setDuration(700)
        downAnim.playTogether(anim3, anim4)

        guideAnimator = AnimatorSet()
        guideAnimator?.playSequentially(upAnim, downAnim)
        guideAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Loops until the user likes; cancelGuideAnimator removes this listener before
                // cancelling.
                if (!isLiked) guideAnimator?.start()
            }
        })

        guideAnimator?.start()
    }

    /**
     * One-shot. isLiked is set before cancelling, so the repeat listeners on the guide and pulse
     * stop restarting.
     */
    private fun onLikeClicked() {
        if (isLiked) return

        isLiked = true
        cancelAnimations()

        // A like before the guide is ready shows the "ready to chat" text instead of the waiting
        // text.
        if (!isReadyToLike) {
            binding.tvGuide.text = resources.getString(R.string.faceu_anchor_is_ready_to_chat, name)
            binding.tvGuide.visibility = View.VISIBLE
            binding.ivGuideShadow.visibility = View.VISIBLE
        }

        VisibilityListener.setVisibilityAnimated(binding.viewSkip, GONE)

        playHeartAnimation(false, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.rightHeart.visibility = GONE
                // Shows the heart icon if the guide was ready, otherwise the dislike icon. The
                // request is sent and the flag stored either way.
                binding.ivHeartTemp.setImageResource(if (isReadyToLike) R.drawable.ic_faceu_heart else R.drawable.ic_faceu_dislike)
                if (isReadyToLike) binding.ivHeart.visibility = VISIBLE
                matchAnchorItem?.uid?.let { sendLikeRequest(it) }
                ConfigStore.getOrCreateInstance().putBoolean("has_faceu_click_like", true)
            }
        })
    }

    /**
     * onSkipped comes from skip and from the not-logged-in path; animateEnd from fadeOutHeart;
     * onLimitReached and onUnlockClick from loadVideo.
     */
    interface Callback2 {
        fun onSkipped()
        fun animateEnd(matchAnchorItem: MatchAnchorItem?, likeResponse: UserClickLikeResponse?)
        fun onLimitReached()
        fun onUnlockClick()
    }

    /**
     * If check returns true, the response is not stored and nothing else happens. A paused card
     * also drops it. A network error shows a toast using the app context, which stays valid after
     * the view is detached.
     */
    private fun sendLikeRequest(anchorId: String) {
        RetrofitFactory.getRetrofit()
            .create(AnchorApi::class.java)
            .likeUser(anchorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ commonResponseBaseResponse: ApiResponse<UserClickLikeResponse> ->
                if (ResponseChecker.check(commonResponseBaseResponse)) {
                    return@subscribe
                }
                if (isPaused) return@subscribe
                likeResponse = commonResponseBaseResponse.data
                checkAndFetchAnchor()
            }) { ToastUtil.showShortResToast(AppContext.getAppContext(), R.string.error_network) }
    }

    /**
     * Scales the four heart views 1 → 1.1 → 1 over 800 ms and repeats until the user likes. All
     * four animators share the same holders.
     */
    private fun startHeartPulse() {
        heartAnimator = AnimatorSet()
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f)

        val tempAnim = ObjectAnimator.ofPropertyValuesHolder(binding.ivHeartTemp, scaleX, scaleY)
        val leftHeartAnim = ObjectAnimator.ofPropertyValuesHolder(binding.leftHeart, scaleX, scaleY)
        val rightHeartAnim = ObjectAnimator.ofPropertyValuesHolder(binding.rightHeart, scaleX, scaleY)
        val finalHeartAnim = ObjectAnimator.ofPropertyValuesHolder(binding.ivHeart, scaleX, scaleY)

        heartAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isLiked) heartAnimator?.start()
            }
        })

        heartAnimator?.duration = 800
        heartAnimator?.playTogether(tempAnim, leftHeartAnim, rightHeartAnim, finalHeartAnim)
        heartAnimator?.start()
    }

    /**
     * For other anchors, leftHeart stays disabled until onPrepared. The heart pulse and guide
     * start after a 300 ms delay.
     */
    private fun loadVideo(videoPlayer: ShowVideoWrapPlayer) {
        this.videoPlayer = videoPlayer
        binding.leftHeart.isEnabled = isSelfView
        handler.postDelayed({
            binding.leftHeart.visibility = VISIBLE
            if (!isSelfView) binding.noSoundLeft.visibility = VISIBLE
            startHeartPulse()
            startGuideAnimation()
        }, 300)
        if (isSelfView) {
            startCountdown()
            scheduleGuide()
            return
        }
        // A non-VIP user with limitTimes at or below 0, or with no view model, gets the unlock
        // screen with no video. The countdown and guide still run, and the heart is enabled.
        if (!UserCenter.isVip() && (viewModel?.limitTimes ?: 0) <= 0) {
            callback?.onLimitReached()
            binding.videoLoadingSfl.stopShimmer()
            startCountdown()
            scheduleGuide()
            binding.leftHeart.isEnabled = true

            binding.tvVideoLoading.visibility = View.GONE
            binding.viewUnlock.visibility = View.VISIBLE
            binding.videoLayout.setOnClickListener {
                callback?.onUnlockClick()
            }
            return
        }
        binding.videoLoadingSfl.startShimmer()

        // Passes onCamVideo, which may be null, together with a new listener.
        this.videoPlayer?.initPlayer(matchAnchorItem?.anchorInfo?.onCamVideo, player2Listener)
    }

    fun setCallback(callback: Callback2?) {
        this.callback = callback
    }

    fun setFaceViewModel(viewModel: FaceViewModel?) {
        this.viewModel = viewModel
    }

    fun setMatchAnchorItem(matchAnchorItem: MatchAnchorItem?) {
        this.matchAnchorItem = matchAnchorItem
    }

    /**
     * Stores the caller's set itself, so URLs added in onPrepared are seen by every view given the
     * same set.
     */
    fun setPlayedUrl(playedUrl: MutableSet<String>) {
        this.playedUrls = playedUrl
    }
}
