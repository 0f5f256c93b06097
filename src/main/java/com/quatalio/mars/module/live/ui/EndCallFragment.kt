/*
 * Shows a post-call summary screen. When the view is created it shows a progress indicator, then
 * fills in the other party's name, avatar and blurred background from LiveManager. It then
 * observes LiveManager's call-end LiveData. A non-null result hides the progress, fills in the
 * duration and coin totals, plays the completion animation and stores the remaining coins in
 * AccountManager. The binding is assigned in onCreateView and must exist before onViewCreated uses
 * it.
 */
package com.quatalio.mars.module.live.ui

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.context.AppContext
import app.base.mvp.ViewMarker
import app.util.ResourceUtils
import app.util.TimeFormatter
import com.quatalio.mars.R
import com.quatalio.mars.app.sdks.LiveManager
import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.data.model.anchor.AnchorInfo
import com.quatalio.mars.data.model.call.CallEndBean
import com.quatalio.mars.databinding.FragmentEndCallConfirmBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder

class EndCallFragment : BaseFragment<ViewMarker>() {
    /**
     * Accessing this before onCreateView assigns it throws, because it is lateinit.
     */
    private lateinit var fragmentEndCallConfirmBinding: FragmentEndCallConfirmBinding


    companion object {
        const val TAG = "EndCallFragment"
        fun newInstance(): EndCallFragment {
            return EndCallFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentEndCallConfirmBinding =
            FragmentEndCallConfirmBinding.inflate(inflater, container, false)
        return fragmentEndCallConfirmBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If mActivity is null, the click does nothing.
        fragmentEndCallConfirmBinding.btnConfirm.setOnClickListener {
            mActivity?.finish()
        }

        showProgress(ResourceUtils.getString(R.string.loading), false)

        showLoadingAndBackground()
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // If a value is already set, LiveData delivers it right away. A null value is skipped, so
        // the progress indicator stays visible.
        LiveManager.instance.callEndLiveData.observe(
            viewLifecycleOwner,
            Observer { response ->
                if (response != null) {
                    handleSuccessResponse(response)
                }
            })
    }


    private fun handleSuccessResponse(response: CallEndBean) {
        hideProgress()
        // A missing duration or coin field shows as 0.
        val duration = response.totalVideoChatDuration ?: 0L

        // The duration is scaled by 1000 before formatting, so 90 becomes 90000.
        val formattedDuration = TimeFormatter.formatDuration(duration * 1000)
        fragmentEndCallConfirmBinding.tvDuration.text = formattedDuration
        fragmentEndCallConfirmBinding.tvCallCost.text = "${response.totalVideoChatPrice ?: 0}"
        fragmentEndCallConfirmBinding.tvGiftCost.text = "${response.totalGiftCoins ?: 0}"
        fragmentEndCallConfirmBinding.tvBalance.text = "${response.remainCoins ?: 0}"
        fragmentEndCallConfirmBinding.complete.playAnimation()
        // This replaces the stored balance with the remaining coins from the server; it does not
        // subtract the costs.
        updateUserGemBalance(response.remainCoins ?: 0)

    }

    private fun showLoadingAndBackground() {
        val otherUser = LiveManager.instance.otherUser
        val url = otherUser?.avatar ?: ""

        // Only an AnchorInfo user gets an avatar and blurred background; any other user gets only
        // the name.
        if (LiveManager.instance.otherUser is AnchorInfo) {
            val anchorInfo = LiveManager.instance.otherUser as AnchorInfo
            var cover = anchorInfo.cover ?: ""

            fragmentEndCallConfirmBinding.icon.setImageURI(url)

            // 有封面时模糊封面，否则模糊头像
            if (!TextUtils.isEmpty(cover)) {
                // A null or empty cover falls back to the avatar URL, which may itself be empty.
                blurBackground(cover)
            } else {
                blurBackground(url)
            }

        }
        // A null userName leaves the text null.
        fragmentEndCallConfirmBinding.tvUserId.text =
            LiveManager.instance.otherUser?.userName

        fragmentEndCallConfirmBinding.complete.playAnimation()


    }

    private fun blurBackground(imageUrl: String) {
        // 使用 Fresco 的高斯模糊处理背景图片
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
            .setPostprocessor(BlurPostProcessor(25, AppContext.getContext(), 1))
            .build()

        // 处理模糊后的图片
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .setOldController(fragmentEndCallConfirmBinding.bg.getController())
            .build() as PipelineDraweeController

        fragmentEndCallConfirmBinding.bg.controller = controller
    }

    private fun updateUserGemBalance(newGemBalance: Long) {
        // 更新用户的余额
        AccountManager.getInstance().setGemsBalance(newGemBalance)
    }


}
