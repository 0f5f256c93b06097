/*
 * Shows a full-screen match card for one anchor, opened from a fragment with a shared-element
 * morph from a floating button and closed by morphing back into it. onCreate fills the card from
 * the serialized AnchorInfo extra and from the logged-in user, starts the intro video if there is
 * one, and wires the call, like, report and close actions. The close button, the call button, a
 * received ReportEvent and a return to this screen all go through onBackPressed, which sets a
 * cancelled result and runs closeDialog before finishAfterTransition. The video view is started in
 * onResume, reset in onPause and released in onDestroy, and the EventBus registration made in
 * onCreate is undone in onDestroy.
 */
package com.quatalio.mars.module.constellation

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.transition.ArcMotion
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import app.network.ResponseChecker
import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.BaseActivity
import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.databinding.DialogConstellationBinding
import com.quatalio.mars.dialog.ReportDialog
import com.quatalio.mars.module.home.morph.MorphDialogToFabTransform
import com.quatalio.mars.module.home.morph.MorphFabToDialogTransform
import com.quatalio.mars.module.live.EkkoLiveActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import zodiac.mapConstellation as getConstellationRes
import zodiac.getMatchConstellationLabel
import event.EventBusUtils
import event.ReportEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.http.RetrofitFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.player.MediaPlayer2
import app.countdown.PriceHelper
import tracker.ext.TrackExtensionsKt
import app.util.AppUtils
import app.util.DateUtil
import app.util.RandomUtil
import app.util.ResourceUtils

class EkkoMatchSuccessActivity : BaseActivity() {

    /**
     * Like state last confirmed by the server; it starts false on each launch and changes only in
     * the success branch of matchRateUser, so a tap always requests the opposite of it.
     */
    private var isLike = false
    companion object {

        /**
         * Puts the anchor under the "anchorInfo" key, which onCreate reads back; fab and
         * transitionName name the shared element that the morph transitions start from and return
         * to.
         */
        fun startWithTransition(
            fragment: Fragment,
            fab: View,
            anchorInfo: AnchorInfo,
            transitionName: String
        ) {
            val intent = Intent(fragment.requireActivity(), EkkoMatchSuccessActivity::class.java)
            intent.putExtra("anchorInfo", anchorInfo)
            fragment.startActivity(
                intent, ActivityOptions.makeSceneTransitionAnimation(
                    fragment.requireActivity(),
                    fab,
                    transitionName
                ).toBundle()
            )
        }
    }

    /**
     * Builds the enter and return morphs, which use the same arc path with 50-degree minimum
     * angles, the platform fast-out-slow-in interpolator and the black color resource. It must run
     * after binding is set, because both morphs target binding.clParent.
     */
    private fun setupSharedElementTransitions() {
        val arcMotion = ArcMotion()
        arcMotion.minimumHorizontalAngle = 50f
        arcMotion.minimumVerticalAngle = 50f

        val interpolator: Interpolator = AnimationUtils.loadInterpolator(
            this,
            android.R.interpolator.fast_out_slow_in
        )

        val color = ResourceUtils.getColor(R.color.color_Black)
        // 进入时的共享元素变形过渡
        val morphTransform = MorphFabToDialogTransform(color).apply {
            pathMotion = arcMotion
            this.interpolator = interpolator
        }

        // 返回时的共享元素变形过渡
        val returnTransform = MorphDialogToFabTransform(color).apply {
            pathMotion = arcMotion
            this.interpolator = interpolator
        }

        // 为目标元素添加过渡
        morphTransform.addTarget(binding.clParent)
        returnTransform.addTarget(binding.clParent)

        window.sharedElementEnterTransition = morphTransform
        window.sharedElementReturnTransition = returnTransform
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogConstellationBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setupSharedElementTransitions()
        // A missing extra skips the whole anchor block, but the logged-in user part below still
        // runs.
        val anchorInfo = intent?.getSerializableExtra("anchorInfo") as AnchorInfo?
        anchorInfo?.let {
            // The cover is preferred, and an empty or null cover falls back to the avatar.
            var url = it.cover
            if (TextUtils.isEmpty(url)) {
                url = it.avatar
            }
            binding.anchorImg.setImageURI(url)
            binding.ivAnchorAvatar.setImageURI(it.avatar)
            binding.anchorName.setText(it.userName)
            val drawable = AppUtils.getCountryFlag(it.countryCode)
            binding.ivCountry.setImageDrawable(drawable)
            val age = DateUtil.getAge(it.birthday)
            binding.tvAge.setText(age.toString())
            // No price text is set when PriceHelper returns no unit price for this user id.
            val priceVO = PriceHelper.getInstance().getUnitPrice(it.userId)
            priceVO?.let { price->
                binding.tvPrice.setText(ResourceUtils.getFormattedString(R.string.chat_price, price.price))
            }
            // Places the call and then leaves through onBackPressed.
            binding.clVideoCall.setOnClickListener { _ ->
                EkkoLiveActivity.makeCall(this, it, TrackExtensionsKt.getNodeTrackParams(this))
                onBackPressed()
            }
            // The heartbeat and like numbers are random, drawn with bounds 50 and 100 here and 100
            // and 500 below; matchRateUser later parses the shown like number back from the text.
            binding.tvHeartbeat.setText(RandomUtil.randomInt(50, 100).toString())
            if (!TextUtils.isEmpty(it.introductionVideo)) {
                playVideo(it.introductionVideo)
            } else {
                binding.videoView.visibility = View.INVISIBLE
            }
            // -1 means no constellation image was mapped, so the view keeps what the layout gives
            // it.
            val res = getConstellationRes(it, ::getMatchConstellationLabel)
            if (res != -1) {
                binding.ivAnchorConstellation.setImageResource(res)
            }
            binding.tvLikeCount.setText(RandomUtil.randomInt(100, 500).toString())
            setStatus(it, binding.llAnchorOnline, binding.ivAnchorOnline, binding.tvAnchorOnline)
            // Inside this listener `it` is still the AnchorInfo, because the click parameter is
            // named _.
            binding.ivLike.setOnClickListener {_->
                matchRateUser(it.userId, !isLike)
            }
            binding.ivReport.setOnClickListener { _ ->
                ReportDialog.newInstance(it.userId, it.avatar)
                    .show(supportFragmentManager)
            }
        }

        val loginUser = UserCenter.getCurrentLoginUser()
        loginUser?.let {
            binding.ivMineAvatar.setImageURI(it.avatar)
            val res = getConstellationRes(it, ::getMatchConstellationLabel)
            if (res != -1) {
                binding.ivMineConstellation.setImageResource(res)
            }
        }

        binding.ivClose.setOnClickListener {
            onBackPressed()
        }

        // Waits one second before the heartbeat animation plays; the coroutine runs in
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(1000)
            withContext(Dispatchers.Main) {
                binding.heartbeatAnim.playAnimation()
            }
        }
        // While registered, any ReportEvent closes this screen; it is unregistered in onDestroy.
        EventBusUtils.register(this)
    }

    /**
     * Hides the still image and shows the loader until the player reports it is prepared, and the
     * video loops. The player is initialised before it is configured, and the data source is set
     * before prepare; playback itself starts in onResume.
     */
    private fun playVideo(url: String) {
        binding.anchorImg.visibility = View.INVISIBLE
        binding.loading.visibility = View.VISIBLE
        binding.videoView.initPlayer()
        binding.videoView.setLooping(true)
        binding.videoView.setOnPreparedListener(object : MediaPlayer2.OnPreparedListener {
            override fun onPrepared(mediaPlayer: MediaPlayer2) {
                binding.loading.visibility = View.GONE
            }
        })
        binding.videoView.setDataSource(url)
        binding.videoView.prepare()
    }

    /**
     * State 1 shows the on-call look and state 2 the online-waiting look; any other value hides
     * the row but keeps its space, since it uses INVISIBLE.
     */
    private fun setStatus(anchorInfo: AnchorInfo, llAnchorOnline: View, ivAnchorOnline: ImageView, tvAnchorOnline: TextView) {
        when (anchorInfo.state) {
            1 -> {
                llAnchorOnline.visibility = View.VISIBLE
                ivAnchorOnline.setImageResource(R.drawable.online_dot)
                tvAnchorOnline.setText(R.string.broadcast_status_on_call)
                tvAnchorOnline.setTextColor(ResourceUtils.getColor(R.color.on_video_color))
            }
            2 -> {
                llAnchorOnline.visibility = View.VISIBLE
                ivAnchorOnline.setImageResource(R.drawable.online_wait)
                tvAnchorOnline.setText(R.string.broadcast_status_online)
                tvAnchorOnline.setTextColor(ResourceUtils.getColor(R.color.on_wait_color))
            }
            else -> llAnchorOnline.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.start()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.reset()
    }

    /**
     * Coming back to this activity after it was stopped, for example from the call screen, closes
     * it instead of showing the card again.
     */
    override fun onRestart() {
        super.onRestart()
        onBackPressed()
    }

    /**
     * Returns true for every key, so key-up events are marked handled here and are not passed to
     * super.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }

    override fun onBackPressed() {
        // RESULT_CANCELED, so the caller never sees this screen as a success, even
        // after a call was placed.
        setResult(Activity.RESULT_CANCELED)
        closeDialog()
    }

    /**
     * 主播 喜欢或不喜欢
     */
    private fun matchRateUser(anchorId: String, like: Boolean): Disposable {
        // The button stays disabled until the request ends in success or error, so repeated taps
        // cannot send overlapping requests.
        binding.ivLike.isEnabled = false
        // Sends 1 for a like and -1 for an unlike.
        return RetrofitFactory.getRetrofit()
            .create(ApiClient::class.java)
            .likeUser(anchorId, if (like) 1 else -1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(binding.ivLike)))
            .subscribe({
                binding.ivLike.isEnabled = true
                // Only a response that ResponseChecker accepts changes isLike, the icon and the
                // count; for example, 237 becomes 238 after a like and goes back to 237 after the
                // unlike.
                if (!ResponseChecker.isError(it)) {
                    isLike = like
                    if (like) {
                        binding.ivLike.setImageResource(R.drawable.ic_home_item_has_like)
                        binding.tvLikeCount.setText((binding.tvLikeCount.text.toString().toInt() + 1).toString())
                    } else {
                        binding.ivLike.setImageResource(R.drawable.ic_home_item_like)
                        binding.tvLikeCount.setText((binding.tvLikeCount.text.toString().toInt() - 1).toString())
                    }
                }
            }, {
                // On a network or parsing error only the button is re-enabled, and the state stays
                // as it was.
                binding.ivLike.isEnabled = true
                it.printStackTrace()
            })
    }

    private fun closeDialog() {
        // Pins the container's current height as its minimum before its children are removed, so
        // it keeps its size while the return morph runs.
        val height = binding.clParent.height
        binding.clParent.minimumHeight = height
        binding.clParent.removeAllViews()
        finishAfterTransition()
    }

    /**
     * Fixed page name supplied to BaseActivity.
     */
    override val currentPage: String
        get() = "ConstellationDialogActivity"

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after super.onDestroy.
        binding.videoView.release()
        EventBusUtils.unregister(this)
    }

    private lateinit var binding: DialogConstellationBinding

    /**
     * Delivered on the main thread, and the event's contents are not inspected, so any report
     * closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(reportEvent: ReportEvent) {
        onBackPressed()
    }
}
