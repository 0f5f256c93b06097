/*
 * Shows a non-cancelable, centered reward notice built from an AdConfig passed through the
 * fragment arguments. newInstance stores the config under the "adConfig" key, and onViewCreated
 * reads it back to fill the title with the reward per ad and the body with the number of chances.
 * A rotating background animation runs while the dialog is open, and the confirm button is the
 * only way to close it.
 */
package com.quatalio.mars.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import app.util.ResourceUtils
import com.quatalio.mars.R
import com.quatalio.mars.base.BaseDialogFragment
import com.quatalio.mars.data.model.other.AdConfig
import com.quatalio.mars.databinding.DialogWatchAdRewardBinding

class WatchAdRewardDialog : BaseDialogFragment() {

    private lateinit var dialogWatchAdRewardBinding: DialogWatchAdRewardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setStyle()
        // Back press and outside taps cannot close it, so the confirm button is the only exit.
        setCancelable(false)
        dialogWatchAdRewardBinding = DialogWatchAdRewardBinding.inflate(layoutInflater, container, false)
        return dialogWatchAdRewardBinding.root
    }


    override fun onStart() {
        super.onStart()
        dialog!!.window!!.run {
            // The block edits the window's existing attributes object, which is then assigned back
            // so the window applies it.
            val params = attributes.apply {
                attributes.gravity = Gravity.CENTER
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            }
            attributes = params
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the dialog was created without newInstance, because the argument is
        // then missing.
        val adConfig = arguments?.getSerializable("adConfig") as AdConfig
        dialogWatchAdRewardBinding.tvTitle.text = ResourceUtils.getString(R.string.ad_reward_title, adConfig.rewardPerAd)
        dialogWatchAdRewardBinding.tvContent.text = ResourceUtils.getString(R.string.ad_reward_content, adConfig.chances)

        // Allowing state loss lets the dismiss go through even after the host has saved its state.
        dialogWatchAdRewardBinding.tvConfirm.setOnClickListener { dismissAllowingStateLoss() }
        AnimationUtils.loadAnimation(
            context,
            R.anim.anim_rotate_clockwise
        )?.apply { interpolator = LinearInterpolator() }.let {
            dialogWatchAdRewardBinding.ivBg.startAnimation(it)
        }
    }

    companion object {
        fun newInstance(adConfig: AdConfig): WatchAdRewardDialog {
            val args = Bundle()
            val fragment = WatchAdRewardDialog()
            args.putSerializable("adConfig", adConfig)
            fragment.arguments = args
            return fragment
        }
    }
}
