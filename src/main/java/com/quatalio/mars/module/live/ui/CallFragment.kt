/*
 * Runs the call screen and, in parallel, an anchor preview in the waiting layout. Once call
 * permissions are present, either already in onViewCreated or later through the EasyPermissions
 * callbacks, startCall compares the anchor's unit price with the gem balance. It then either
 * starts the call through LiveManager or opens a recharge dialog whose purchase result decides the
 * call. The preview is a muted, looping video fetched from the anchor video API, or album images
 * when no video comes back. The request and every animator are kept in fields so onDestroy can
 * dispose, cancel and release them.
 */
package com.quatalio.mars.module.live.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.util.AnimateHelper
import app.util.ResourceUtils
import app.util.AppUtils
import app.util.ViewUtils
import com.quatalio.mars.module.billing.ui.BillingDialogListener
import com.quatalio.mars.R
import com.quatalio.mars.app.sdks.LiveManager
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.module.billing.coin.LiveRechargeDialogFragment
import com.quatalio.mars.module.permission.PermissionSettingsDialogFragment
import app.http.RetrofitFactory
import io.reactivex.disposables.Disposable
import app.network.AnchorApi
import app.network.ResponseChecker
import permissions.PermissionConstants
import app.countdown.CountDownManager
import app.countdown.PriceHelper
import app.countdown.ViewStateManager
import pub.devrel.easypermissions.EasyPermissions
import tracker.ext.TrackExtensionsKt.trackFragmentEvent

class CallFragment : BaseLiveFragment() {
    /**
     * Held only so onDestroy can dispose the preview-video request if it is still running.
     */
    private var anchorShow: Disposable? = null
    /**
     * Every animator started in this fragment is appended here, and nothing removes entries before
     * onDestroy cancels them all.
     */
    private var valueAnimatorList: MutableList<ValueAnimator> = mutableListOf()

    /**
     * Runs after both startCall branches. The connecting container is made transparent so the
     * waiting layout's preview shows through it.
     */
    private fun showAnchorInfo() {
        dataBinding.clRootView.isVisible = true
        dataBinding.connectingLayout.container.setBackgroundColor(Color.TRANSPARENT)
        showVideoByID(userInfo?.userId)
    }

    /**
     * Every way out of the recharge flow that does not start a call ends in onError(0, ..., true).
     * With no userInfo there is no one to bill, so it fails at once.
     */
    private fun showRechargeResult() {
        val userInfo = userInfo ?: run {
            onError(0, null, true)
            return
        }
        val dialog = LiveRechargeDialogFragment.newInstance(userInfo.userId, trackNode.trackParams)
        dialog.setBillingDialogListener(object : BillingDialogListener {
            override fun onPurchaseResult(success: Boolean) {
                // A successful purchase starts the call only while the dialog is still attached to
                // an activity. A failed one reports the default error tip.
                if (success) {
                    dialog.activity?.let {
                        LiveManager.getInstance().startCall(userInfo, callType)
                    }
                } else {
                    onError(0, ResourceUtils.getString(R.string.common_default_error_tip), true)
                }
            }

            // A dismissal always ends in onError with the default tip. Before that, the countdown
            // activity opens when ViewStateManager reports it is shown and the dialog still has an
            // activity.
            override fun onDismiss() {
                if (ViewStateManager.getInstance().isShown()) {
                    dialog.activity?.let {
                        CountDownManager.getInstance()
                            .openCountDownActivity(it, trackNode.trackParams)
                    }
                }
                onError(0, ResourceUtils.getString(R.string.common_default_error_tip), true)
            }
        })
        dialog.show(childFragmentManager)
    }

    private fun showVideoByID(userId: String?) {
        // Asks for type "video" with arguments 1 and 1. The result arrives in the lambda, and
        // anchorShow keeps the subscription.
        anchorShow = AppUtils.subscribeSafely(RetrofitFactory.getInstance()
            .create(AnchorApi::class.java)
            .getAnchorVideos(userId, "video", 1, 1)) {
                // The response can arrive after the activity is gone, so no views are touched
                // then.
                if (!ViewUtils.isActivityValid(activity)) return@subscribeSafely
                // When the response failed or has no items, the anchor's albums are used instead.
                // With one image it is set directly. With seven, only the first five are cycled by
                // fade in and out. Null or empty albums leave the background unchanged.
                if (ResponseChecker.isFailed(it) || it.data?.items.isNullOrEmpty()) {
                    userInfo?.albums?.takeIf { it.isNotEmpty() }?.let {
                        if (it.size == 1) {
                            dataBinding.waitingLayout.waitingIvBg.setImageURI(it[0])
                        } else if (it.size > 1) {
                            // 最多显示5张
                            valueAnimatorList.add(
                                AnimateHelper.fadeInFadeOut(
                                    dataBinding.waitingLayout.waitingIvBg,
                                    it.take(5)
                                )
                            )

                        }
                    }
                } else {
                    // Only the first item's url is played, and a null url is ignored by startPlay.
                    startPlay(it.data?.items?.get(0)?.url)
                }
            }
    }


    /**
     * Expects call permissions to be granted already. It is reached only from onViewCreated or
     * onPermissionsGranted.
     */
    private fun startCall() {
        val userInfo = userInfo ?: run {
            onError(0, null, true)
            return
        }
        val videoChatPrice = PriceHelper.getInstance().getUnitPrice(userInfo.userId).price
        if (AccountManager.getInstance().hasEnoughGems(videoChatPrice)) {
            activity?.let {
                LiveManager.getInstance().startCall(userInfo, callType)
            }
        } else {
            // Not enough gems: the recharge dialog's purchase callback takes over starting the
            // call.
            showRechargeResult()
        }
        showAnchorInfo()
    }

    private fun startPlay(url: String?) {
        // Without a url the waiting background image stays as it is and no video is shown.
        if (url == null) return
        dataBinding.waitingLayout.waitingVideoView.run {
            isVisible = true
            dataBinding.waitingLayout.waitingVideoView.reset()
            dataBinding.waitingLayout.waitingVideoView.setMute(true)
            dataBinding.waitingLayout.waitingVideoView.setLooping(true)
            dataBinding.waitingLayout.waitingVideoView.setVideoUrl(url)
            dataBinding.waitingLayout.waitingVideoView.play()
            val videoWidget = dataBinding.conversationLayout.videoWidget

            // Only the first child is made INVISIBLE, which keeps its layout space. Any other
            // children keep their visibility.
            if (videoWidget.childCount > 0) {
                // Only hide the first child view of videoWidget
                val firstChild: View = videoWidget.getChildAt(0)
                firstChild.visibility = View.INVISIBLE
            }
        }
    }

    override fun hangup() {
        super.hangup()
        trackFragmentEvent(this, "call_hangup", null)
    }

    override val currentPage: String
        get() = "CallFragment"

    override fun onDestroy() {
        super.onDestroy()
        anchorShow?.dispose()
        // toList copies the list before iterating. Listeners are removed before cancel so that end
        // callbacks, such as the one that appends the avatar-out animator, do not run during
        // teardown.
        valueAnimatorList.toList().forEach {
            it.removeAllListeners()
            it.cancel()
        }
        valueAnimatorList.clear()
        // The preview video is released here as well as in showConnectingView.
        dataBinding.waitingLayout.waitingVideoView.release()
    }

    /**
     * Only a permanent denial is handled: a settings dialog opens and closes the screen through
     * onError when dismissed. Any other denial does nothing here.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionSettingsDialogFragment.newInstance(ArrayList(perms)).apply {
                setOnDismissListener {
                    this@CallFragment.onError(0, null, true)
                }
            }.show(childFragmentManager)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
        startCall()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackFragmentEvent(this, "call_answer", null)
        // Asks with request code 0 and an empty rationale. A grant comes back through
        // onPermissionsGranted, which calls startCall.
        if (EasyPermissions.hasPermissions(requireContext(), *PermissionConstants.CALL_PERMISSIONS)) {
            startCall()
        } else {
            EasyPermissions.requestPermissions(this, "", 0, *PermissionConstants.CALL_PERMISSIONS)
        }
    }

    /**
     * Once connecting, the answer controls are hidden and the preview video is released.
     */
    override fun showConnectingView() {
        super.showConnectingView()
        dataBinding.connectingLayout.viewShake.isVisible = false
        dataBinding.connectingLayout.llAnswer.isVisible = false
        dataBinding.connectingLayout.space.isVisible = false
        dataBinding.waitingLayout.waitingVideoView.release()
    }

    override fun showWaitingView() {
        // Posted so the animation starts after the root view is laid out. The chain runs
        // waiting-in, then avatar-out, then hides sv and the avatar, and each animator is appended
        // for cleanup.
        dataBinding.clRootView.post {
            valueAnimatorList.add(
                AnimateHelper.animateWaitingIn(
                    dataBinding.waitingLayout.sv,
                    dataBinding.waitingLayout.waitingIvAvatar
                ) {
                    valueAnimatorList.add(
                        AnimateHelper.animateAvatarOut(
                            dataBinding.waitingLayout.waitingIvAvatar
                        ) {
                            dataBinding.waitingLayout.sv.isVisible = false
                            dataBinding.waitingLayout.waitingIvAvatar.isVisible = false
                        })
                })
        }
        userInfo?.let { anchor ->
            dataBinding.waitingLayout.waitingIvAvatar.setImageURI(anchor.avatar)
            (anchor.cover.takeIf { !it.isNullOrEmpty() } ?: run {
                anchor.avatar
            }).run {
                AppUtils.loadBlurImage(
                    dataBinding.waitingLayout.waitingIvBg,
                    this,
                    25,
                    10
                )
            }

        }
    }

    companion object {
        const val TAG = "CallFragment"

        /**
         * The bundle is attached as the fragment's arguments without being read here.
         */
        fun newInstance(bundle: Bundle): CallFragment {
            val fragment = CallFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
