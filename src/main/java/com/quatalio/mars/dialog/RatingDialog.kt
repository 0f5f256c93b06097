/*
 * Shows a full-screen rating dialog in which a looping hand animation sweeps across five stars as
 * a hint, and a real tap on a star stops that hint. Tapping the fifth star opens the store page
 * and closes the dialog. A lower star slides the title, stars and hint text up by 200dp, then
 * enables the feedback field, email text and submit button once the slide ends. Submitting only
 * shows a toast and dismisses. The dialog records a "rate_showed" flag in ConfigStore whenever its
 * view is created.
 */
package com.quatalio.mars.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.config.ConfigStore
import app.context.AppContext
import app.util.ResourceUtils
import app.util.ToastUtil
import app.util.ViewUtils
import com.quatalio.mars.R
import com.quatalio.mars.base.BaseDialogFragment
import com.quatalio.mars.databinding.RatingDialogBinding

class RatingDialog : BaseDialogFragment() {
    lateinit var dialogBinding: RatingDialogBinding

    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Holds the looping hint animator so that a star tap and onDismiss can cancel it.
     */
    var mIvHandleAnimator: ValueAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the view is returned, so the window setup in setStyle happens before this
        // view becomes the dialog content.
        setStyle()
        // Back presses and outside taps are ignored, so the dialog closes only through ivClose,
        // submit or a five-star tap.
        isCancelable = false
        dialogBinding = RatingDialogBinding.inflate(inflater, container, false)
        dialogBinding.tvEmail.text =
            ResourceUtils.getString2(R.string.contact_us_please_mailto) + ResourceUtils.getString2(
                R.string.contact_us_email
            )
        dialogBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        dialogBinding.tvSubmit.setOnClickListener {
            onSubmitClicked()
        }
        return dialogBinding.root
    }

    /**
     * Set on the first low rating and never reset, so the slide-up runs at most once for each
     * dialog instance.
     */
    private var isAnimating = false
    /**
     * Star levels: stars before starIndex get 1, the chosen star gets 2 and later stars get 0. For
     * example, starIndex 2 gives 1,1,2,0,0. With animating false, only these levels change; the
     * hint animation relies on this.
     */
    fun onStarClicked(views: Array<ImageView>, starIndex: Int, animating: Boolean) {
        views.forEachIndexed { index, it ->
            if (index < starIndex) {
                it.setImageLevel(1)
            } else if (index == starIndex) {
                it.setImageLevel(2)
            } else {
                it.setImageLevel(0)
            }
        }
        if (!animating) {
            return
        }

        // Five stars: send the user to the store page
        val uri = Uri.parse("market://details?id=com.quatalio.mars")
        // Index 4 is the fifth star. This check comes before the isAnimating guard, so five stars
        // still opens the store after the slide has run.
        if (starIndex >= 4) {
            ViewUtils.openMarketPage(context, uri)
            dismissAllowingStateLoss()
            return
        }

        if (isAnimating) {
            return
        }
        isAnimating = true

        dialogBinding.ivThumb.isEnabled = false
        dialogBinding.tvTitle.isEnabled = false

        // Slide the rating part up to reveal the feedback form
        val title = PropertyValuesHolder.ofFloat(
            "y",
            dialogBinding.tvTitle.y,
            dialogBinding.tvTitle.y - ResourceUtils.dpToPx(200f)

        )
        // One holder is shared by all five stars and starts from ivStar3's y, so the stars move up
        // as one row at that height.
        val star = PropertyValuesHolder.ofFloat(
            "y",
            dialogBinding.ivStar3.y,
            dialogBinding.ivStar3.y - ResourceUtils.dpToPx(200f)
        )
        val tap = PropertyValuesHolder.ofFloat(
            "y",
            dialogBinding.tvTap.y,
            dialogBinding.tvTap.y - ResourceUtils.dpToPx(200f)
        )
        val anim1 = AnimatorSet()
        anim1.playTogether(
            ObjectAnimator.ofPropertyValuesHolder(
                dialogBinding.tvTitle,
                title
            ), ObjectAnimator.ofPropertyValuesHolder(
                dialogBinding.ivStar1,
                star
            ),
            ObjectAnimator.ofPropertyValuesHolder(
                dialogBinding.ivStar2,
                star
            ),
            ObjectAnimator.ofPropertyValuesHolder(
                dialogBinding.ivStar3,
                star
            ),
            ObjectAnimator.ofPropertyValuesHolder(
                dialogBinding.ivStar4,
                star
            ),
            ObjectAnimator.ofPropertyValuesHolder(
                dialogBinding.ivStar5,
                star
            ),
            ObjectAnimator.ofPropertyValuesHolder(dialogBinding.tvTap, tap)
        )
        anim1.duration = 300
        // The feedback controls are enabled only after the slide finishes, not while it runs.
        anim1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dialogBinding.et.isEnabled = true
                dialogBinding.tvEmail.isEnabled = true
                dialogBinding.tvSubmit.isEnabled = true
            }
        })
        anim1.start()


    }

    private fun onSubmitClicked() {
        ToastUtil.showShortResToast(AppContext.getContext(), R.string.feedback_send_ok)
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
        // Cancels the infinite hint animator so that its update listener stops changing the stars
        // and hand after the dialog closes.
        mIvHandleAnimator?.cancel()
    }


    override fun onStart() {
        super.onStart()
        // Applied in onStart so that the window fills the screen each time the dialog becomes
        // visible.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = arrayOf(
            dialogBinding.ivStar1, dialogBinding.ivStar2, dialogBinding.ivStar3,
            dialogBinding.ivStar4, dialogBinding.ivStar5,
        )
        var starIndex = 0
        views.forEach {
            // Copies the counter so that each click listener keeps its own star position instead
            // of the final value.
            val index = starIndex
            it.setOnClickListener {
                dialogBinding.ivHand.visibility = View.GONE
                mIvHandleAnimator?.cancel()
                onStarClicked(views, index, true)
            }
            starIndex++
        }

        // Looping hint: the hand moves across the stars and fades out at the end
        val rtl: Boolean = ViewUtils.isRtl()
        // The animated value is used as a dp offset for the hand and also selects which star is
        // highlighted.
        val anim = ValueAnimator.ofInt(0, 190)
        anim.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            // The hand is fully opaque up to 179, then fades out: 185 gives (190-185)*25 = 125,
            // and 190 gives 0.
            if (value < 180) {
                dialogBinding.ivHand.imageAlpha = 255
            } else {
                dialogBinding.ivHand.imageAlpha = (190 - value) * 25
            }

            // The offset is negated in right-to-left layouts, so the hand moves in the reading
            // direction.
            dialogBinding.ivHand.translationX = ResourceUtils.dpToPx(value.toFloat()).toFloat() * if (rtl) {
                -1
            } else {
                1
            }
            // Integer division maps the value to a star: 0–44 gives star 0, and 180–190 gives star
            // 4, so the index never goes past the fifth star.
            onStarClicked(views, value / 45, false)
        }
        anim.duration = 3000
        // The animation repeats forever, so a star tap or onDismiss must cancel it.
        anim.repeatCount = ValueAnimator.INFINITE
        anim.start()
        mIvHandleAnimator = anim

        ConfigStore.getOrCreateInstance().putBoolean("rate_showed", true)
    }

    override fun setStyle() {
        val window = dialog?.window
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
            setWindowAnimations(R.style.dialog_animation_fade)
        }

    }

    fun show(fragmentManager: FragmentManager) {
        // Uses the fixed TAG as the fragment tag.
        super.show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "RatingDialog"
    }

}
