/*
 * Runs a camera-backed matching screen. Pressing start checks the network and the camera
 * permission, asks FaceViewModel for an anchor list and plays a searching cover. The list arriving
 * through LiveData and the cover's circle animation finishing each set a flag and call addItems,
 * which hands the anchors to fl only once both have happened. The front camera preview is built
 * lazily and started by a main-looper Handler message 1500 ms after resume or after the list is
 * shown, then stopped and detached on pause. Window flags are set while searching and cleared on
 * pause, and the FaceLayout.Callback2 overrides open a call or toggle the empty and VIP views.
 */
package com.quatalio.mars.module.faceu

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.data.model.ListItemData
import com.quatalio.mars.data.model.faceu.UserClickLikeResponse
import com.quatalio.mars.data.model.match.MatchAnchorItem
import com.quatalio.mars.databinding.FragmentFaceBinding
import com.quatalio.mars.module.faceu.view.FaceLayout
import com.quatalio.mars.module.live.EkkoLiveActivity
import com.quatalio.mars.views.CircleScaleView
import com.google.android.cameraview.AspectRatio
import com.google.android.cameraview.CameraView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import app.util.ToastUtil
import app.util.ViewUtils
import app.util.VisibilityListener
import app.ui.gradient.AnimatedGradientDrawable
import event.EventBusUtils
import event.ReportEvent
import event.UserAccountChangedEvent
import app.log.Logger2
import network.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import app.context.AppContext
import app.base.mvp.ViewMarker

class FaceFragment : BaseFragment<ViewMarker>(), FaceLayout.Callback2,
    EasyPermissions.PermissionCallbacks {

    /**
     * Created in onViewCreated with a NewInstanceFactory, so it is scoped to this fragment and
     * shared with fl through setFaceViewModel.
     */
    lateinit var faceViewModel:FaceViewModel
    private lateinit var fragmentFaceBinding: FragmentFaceBinding
    /**
     * Assigned in onViewCreated, which the lifecycle runs before onResume and onPause, both of
     * which use it.
     */
    private lateinit var handler: Handler
    /**
     * Set by the list observer and cleared on each start; addItems needs it and isScaleViewShowed
     * together, and they may become true in either order.
     */
    private var isFetchFinish = false
    private var isScaleViewShowed = false
    /**
     * True only during the synchronous onStartLoadClicked call made from the cover's tvOk button,
     * so that path uses animated visibility changes instead of immediate ones.
     */
    private var isStarting = false

    /**
     * Non-null only while onEmpty's gradient is animating; endSearchAnimation stops it and drops
     * it.
     */
    private var matchDrawable: AnimatedGradientDrawable? = null
    /**
     * Built once and reused: stopping only detaches it, and the next start re-attaches the same
     * instance.
     */
    private var mCameraView: CameraView? = null
    /**
     * Built lazily on the first start and kept, so later starts reuse one animator instead of
     * stacking new ones.
     */
    private var coverLabelAnimator: ObjectAnimator? = null
    /**
     * Holds the last non-empty list until addItems passes it on; null while a fetch is pending or
     * when the result was empty.
     */
    private var matchAnchorItems: List<MatchAnchorItem>? = null

    /**
     * Keeps cameraMask over the preview whenever the camera is not open: hidden at once on open,
     * faded in on close.
     */
    private var cameraViewCallback: CameraView.Callback = object : CameraView.Callback() {
        override fun onCameraOpened(cameraView: CameraView) {
            super.onCameraOpened(cameraView)
            fragmentFaceBinding.cameraMask.visibility = View.GONE
            Logger2.debug(TAG, "onCameraOpened")
        }

        override fun onCameraClosed(cameraView: CameraView) {
            super.onCameraClosed(cameraView)
            Logger2.debug(TAG, "onCameraClosed")
            VisibilityListener.setVisibilityAnimated(fragmentFaceBinding.cameraMask, View.VISIBLE)
        }

        override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
        }
    }



    /**
     * Always detaches the view before adding it, because addView throws if the child already has a
     * parent, so repeated starts are fine.
     */
    private fun addCameraView() {
        if (mCameraView == null) {
            mCameraView = CameraView(activity)
                .apply {
                    setAdjustViewBounds(true)
                    setAspectRatio(AspectRatio.of(2, 3))
                    facing = CameraView.FACING_FRONT
                    flash = CameraView.FLASH_AUTO
                    addCallback(cameraViewCallback)
                }
        }
        removeCameraView()
        fragmentFaceBinding.videoLayoutContainer.addView(
            mCameraView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Undoes setWindowFlags, including FLAG_SECURE, and only touches the window while the activity
     * is alive.
     */
    private fun clearWindowFlags() {
        if (ViewUtils.isActivityAlive(activity) && activity?.window != null) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun endSearchAnimation() {
        matchDrawable?.stopAnimation()
        matchDrawable = null
        fragmentFaceBinding.loading.root.visibility = View.GONE
    }

    /**
     * Called on view creation and on every UserAccountChangedEvent so the badges follow account
     * changes.
     */
    private fun refreshVipView() {
        // Shows the VIP views when isVip() is true and hides them otherwise.
        if (UserCenter.isVip()) {
            fragmentFaceBinding.coverVip.visibility = View.VISIBLE
            fragmentFaceBinding.ivSelfVip.visibility = View.VISIBLE
        } else {
            fragmentFaceBinding.coverVip.visibility = View.GONE
            fragmentFaceBinding.ivSelfVip.visibility = View.GONE
        }
    }

    /**
     * The parent is cast to ViewGroup before removal, which holds for the container used in
     * addCameraView.
     */
    private fun removeCameraView() {
        if (mCameraView?.parent != null) {
            (mCameraView?.parent as ViewGroup).removeView(mCameraView)
        }
    }

    /**
     * Each pending view animation is cancelled before its visibility is set, so a fade still
     * running cannot override the value set here.
     */
    private fun resetDefaultUI() {
        fragmentFaceBinding.coverVipLeft.visibility = View.GONE
        fragmentFaceBinding.icVipLeft.visibility = View.GONE
        fragmentFaceBinding.fl.pauseAll()
        fragmentFaceBinding.cover.top.animate().cancel()
        fragmentFaceBinding.cover.top.visibility = View.VISIBLE
        fragmentFaceBinding.cover.loading.animate().cancel()
        fragmentFaceBinding.cover.loading.visibility = View.GONE

            fragmentFaceBinding.cover.root.animate().cancel()
            fragmentFaceBinding.cover.root.visibility = View.VISIBLE
    }

    /**
     * FLAG_SECURE goes through setFlags, while the other three are ORed into the attributes and
     * written back so the window applies them.
     */
    private fun setWindowFlags() {
        if (ViewUtils.isActivityAlive(activity) && activity?.window != null) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
            )
            val attrs = requireActivity().window.attributes
            requireActivity().window.attributes =
                attrs?.apply { flags = flags or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON }
        }
    }

    /**
     * Returns early when the view is attached and already open; otherwise attaches and starts it.
     * Every path returns true, which the Handler callback passes on as the message being handled.
     */
    private fun startCamera(): Boolean {
        try {
            if (mCameraView != null && mCameraView?.parent != null && mCameraView!!.isCameraOpened) {
                return true
            }
            addCameraView()
            mCameraView?.start()
            mCameraView?.isCameraOpened
        } catch (e: Exception) {
        }
        return true
    }

    /**
     * Acts if the view is attached or open. The mask fades in before stop() so the last frame is
     * covered, and exceptions from stopping are swallowed.
     */
    private fun stopCameraView() {
        if (mCameraView != null && (mCameraView!!.parent != null || mCameraView!!.isCameraOpened)) {
            try {
                VisibilityListener.setVisibilityAnimated(
                    fragmentFaceBinding.cameraMask,
                    View.VISIBLE
                )
                mCameraView?.stop()
                removeCameraView()
                mCameraView?.isCameraOpened
            } catch (e: Exception) {
            }
        }
    }

    fun addItems() {
        if (isFetchFinish && isScaleViewShowed) {
            // Both the anchor list and the circle animation must have finished, and they can
            // arrive in either order, so each path sets its flag and calls this. MSG_CAMERA_POP
            // restarts the camera preview 1500 ms later.
            handler.sendMessageDelayed(handler.obtainMessage(MSG_CAMERA_POP), WAIT_SEARCHING_SHOW_DELAY_TIME)
            // Traced from the moment both flags are set: at 0 ms the cover starts fading out and
            // fl gets the anchors, at 300 ms the circle, lottie and label stop, and at 1500 ms the
            // camera start is attempted.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    fragmentFaceBinding.cover.circle.stop()
                    fragmentFaceBinding.cover.lottie.cancelAnimation()
                    coverLabelAnimator?.cancel()
                }
            }, WAIT_STOP_DELAY_TIME)
            VisibilityListener.setVisibilityAnimated(fragmentFaceBinding.cover.root, View.GONE)
            fragmentFaceBinding.fl.addAnchors(matchAnchorItems)
        }
    }

    /**
     * Records the anchor's user id and state in trackNode before starting the call; the flag
     * passed is true only when a response exists and its state equals 1.
     */
    override fun animateEnd(item: MatchAnchorItem?, response: UserClickLikeResponse?) {
        if (ViewUtils.isActivityAlive(activity) && item != null) {
            trackNode.set("user_id", item.anchorInfo.userId)
            trackNode.set("online_state", item.anchorInfo.state)
            EkkoLiveActivity.faceUCall(
                this, item.anchorInfo,
                response != null && response.state == 1,
                trackNode.trackParams
            )
        }
    }

    /**
     * Clears both the loading overlay and the empty view that onEmpty shows.
     */
    override fun equeue() {
        endSearchAnimation()
        fragmentFaceBinding.empty.visibility = View.GONE
    }

    /**
     * onPause cleared the window flags when the chat screen covered this one, so they are set
     * again on return with REQUEST_CHAT before fl resumes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CHAT) {
            setWindowFlags()
            fragmentFaceBinding.fl.finishVideoChat()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBusUtils.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentFaceBinding = FragmentFaceBinding.inflate(inflater, container, false)
        return fragmentFaceBinding.getRoot()
    }

    override fun onDetach() {
        super.onDetach()
        EventBusUtils.unregister(this)
    }

    /**
     * Stops any earlier gradient before replacing it, so only one drawable animates on the loading
     * background.
     */
    override fun onEmpty() {
        fragmentFaceBinding.empty.visibility = View.VISIBLE
        matchDrawable?.stopAnimation()
        matchDrawable = AnimatedGradientDrawable()
        fragmentFaceBinding.loading.root.visibility = View.VISIBLE
        fragmentFaceBinding.loading.ivBg.setImageDrawable(matchDrawable)
        matchDrawable?.startAnimation()
    }

    /**
     * Hides the left VIP views that playTopInner shows.
     */
    override fun onFinish() {
        fragmentFaceBinding.coverVipLeft.visibility = View.GONE
        fragmentFaceBinding.icVipLeft.visibility = View.GONE
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Removing pending MSG_CAMERA_POP first stops a delayed start from reopening the camera after
     * pause; the camera is then stopped and the window flags cleared before super.onPause.
     */
    override fun onPause() {
        fragmentFaceBinding.fl.pauseAll()
        handler.removeMessages(MSG_CAMERA_POP)
        stopCameraView()
        clearWindowFlags()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedReportEvent(reportEvent: ReportEvent) {
        // Ignored unless resumed, so a report event received in the background does not refresh
        // fl.
        if (ViewUtils.isActivityAlive(activity) && isResumed) {
            fragmentFaceBinding.fl.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        fragmentFaceBinding.fl.resumeAll()
        // The camera opens 1500 ms after resume rather than at once, through the same message that
        // addItems schedules.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_CAMERA_POP), WAIT_SEARCHING_SHOW_DELAY_TIME)
    }


    /**
     * With no network it only shows a toast; without the camera permission it asks for it with an
     * empty rationale and RC_CAMERA, and the search itself is not started on that call.
     */
    fun onStartLoadClicked() {
        if (!ViewUtils.isActivityAlive(activity)) {
            return
        }
        val activity: FragmentActivity = requireActivity()
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showShortResToast(activity, R.string.no_network)
        } else {
            if (!EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
                EasyPermissions.requestPermissions(activity, "", RC_CAMERA,
                    Manifest.permission.CAMERA)
            } else {
                // Resetting both flags and the list makes addItems wait for a fresh result and a
                // fresh circle run, not for values left from an earlier start.
                isFetchFinish = false
                isScaleViewShowed = false
                matchAnchorItems = null
                faceViewModel.requestOnCamList()

                fragmentFaceBinding.cover.root.visibility = View.VISIBLE
                if (isStarting) {
                    VisibilityListener.setVisibilityAnimated(fragmentFaceBinding.cover.top,
                        View.GONE)
                    VisibilityListener.setVisibilityAnimated(fragmentFaceBinding.cover.loading,
                        View.VISIBLE)
                } else {
                    fragmentFaceBinding.cover.top.visibility = View.GONE
                    fragmentFaceBinding.cover.loading.visibility = View.VISIBLE
                }
                setWindowFlags()
                // The listener is registered again on each start, so the circle's completion marks
                // isScaleViewShowed and tries addItems.
                fragmentFaceBinding.cover.circle.setListener {
                    isScaleViewShowed = true
                    addItems()
                }
                fragmentFaceBinding.cover.circle.start()
                fragmentFaceBinding.cover.lottie.playAnimation()
                if (coverLabelAnimator == null) {
                    // Scales the label 1.0 to 1.2 and back over 1000 ms, repeating forever until
                    // addItems cancels it.
                    val pre1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 1.0f)
                    val pre2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f, 1.0f)
                    coverLabelAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        fragmentFaceBinding.cover.iv,
                        pre1,
                        pre2)
                    coverLabelAnimator?.repeatCount = ValueAnimator.INFINITE;
                    coverLabelAnimator?.duration = 1000
                }
                // Started only when idle, so pressing start twice does not restart the pulse from
                // its beginning.
                if (coverLabelAnimator != null && !coverLabelAnimator!!.isStarted && !coverLabelAnimator!!.isRunning
                ) {
                    coverLabelAnimator?.start()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAccountChanged(event: UserAccountChangedEvent?) {
        refreshVipView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.setTitleBar(this, fragmentFaceBinding.loading.viewTop)
        ImmersionBar.setTitleBar(this, fragmentFaceBinding.headSpace)
        // Opens the camera preview once the delayed message arrives and the permission is held
        handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            if (msg.what == MSG_CAMERA_POP
                && EasyPermissions.hasPermissions(AppContext.getContext(),
                    Manifest.permission.CAMERA)
                && ViewUtils.isActivityAlive(activity)
            ) {
                return@Callback startCamera()
            }
            true
        })

        faceViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(FaceViewModel::class.java)

        // A null items list is ignored. If the loading overlay from onEmpty is showing, it is
        // ended and the empty view shown. An empty list leaves matchAnchorItems null and skips
        // addItems, so the searching cover stays up.
        faceViewModel.getMatchAnchorListLiveData().observe(
            viewLifecycleOwner
        ) { liveData: ListItemData<MatchAnchorItem> ->
                val items = liveData.items
                    ?: return@observe
                isFetchFinish = true
                if (fragmentFaceBinding.loading.root.visibility == View.VISIBLE) {
                    endSearchAnimation()
                    fragmentFaceBinding.empty.visibility = View.VISIBLE
                }
                matchAnchorItems = null
                if (!items.isEmpty()) {
                    matchAnchorItems = items
                    addItems()
                }
        }
        faceViewModel.requestLimitApi()
        fragmentFaceBinding.fl.setFaceViewModel(faceViewModel)
        fragmentFaceBinding.tryAgain.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(view: android.view.View?) {
                this@FaceFragment.onStartLoadClicked()
            }
        })
        // Posted so play() runs after matchVideo has been attached and laid out.
        fragmentFaceBinding.matchVideo.post(object : Runnable {
            override fun run() {
                fragmentFaceBinding.matchVideo.play()
            }
        })
        fragmentFaceBinding.fl.setPlayer(fragmentFaceBinding.matchVideo)
        fragmentFaceBinding.fl.setCallback(this)
        // isStarting is true only for the synchronous call, so the animated cover transition
        // applies to this button alone.
        fragmentFaceBinding.cover.tvOk.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(view: android.view.View?) {
                isStarting = true
                this@FaceFragment.onStartLoadClicked()
                isStarting = false
            }
        })
        refreshVipView()
    }

    /**
     * Shows the left VIP views only while the activity is alive; onFinish hides them again.
     */
    override fun playTopInner() {
        if (ViewUtils.isActivityAlive(activity)) {
            fragmentFaceBinding.coverVipLeft.visibility = View.VISIBLE
            fragmentFaceBinding.icVipLeft.visibility = View.VISIBLE
        }
    }

    companion object {
        private val TAG: String = "FaceFragment"
        /**
         * Delays in milliseconds: 1500 before a camera start attempt, 300 before the cover
         * animations stop.
         */
        private val WAIT_SEARCHING_SHOW_DELAY_TIME = 1500L
        private val WAIT_STOP_DELAY_TIME = 300L
        /**
         * The only message `what` the Handler callback acts on.
         */
        private val MSG_CAMERA_POP = 10006
        private val REQUEST_CHAT = 372
        private val RC_CAMERA = 6
        fun newInstance(): FaceFragment {
            return FaceFragment()
        }
    }

}
