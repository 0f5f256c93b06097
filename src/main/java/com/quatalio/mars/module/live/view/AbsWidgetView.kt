/*
 * Base ConstraintLayout widget that inflates a subclass-supplied data-binding layout into itself
 * during construction and then lets the subclass set up its views. Showing and hiding both go
 * through one routine that slides the view vertically by its own height while fading its alpha. A
 * single AnimatorSet field holds the running transition; a new transition cancels it, and
 * onDestroy hands it to VisibilityListener.cancelSafely. The visibility listener is told at
 * animation start and the optional callback at animation end.
 */
package com.quatalio.mars.module.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager

import com.quatalio.mars.R

import listener.OnItemClickListener2
import app.callback.ResponseCallback
import app.countdown.ViewStateManager
import app.util.VisibilityListener
import app.view.OnVisionChangeListener

/**
 * D is the item type given to clickListener; T is the binding class produced for getLayoutId().
 */
abstract class AbsWidgetView<D, T : ViewDataBinding> : ConstraintLayout, View.OnClickListener {
    companion object {
        const val DURATION_NORMAL = 300
        const val DURATION_SHORT = 200
    }

    lateinit var mBinding: T
    var clickListener: OnItemClickListener2<D>? = null
    @JvmField
    var visibilityListener: OnVisionChangeListener? = null
    var animatorSet: AnimatorSet? = null
    @JvmField
    var mFragmentManager: FragmentManager? = null
    var isVideoView = false

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // This runs from the base constructor, before a subclass's own property initializers, so
        // getLayoutId and initView overrides must not depend on subclass fields. Passing this view
        // as parent with attach true makes the layout its children.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, true)
        initView()
    }

    open fun showView(): Boolean {
        return updateViewVision(true, null, false)
    }

    open fun showView(callback: ResponseCallback<Boolean>?): Boolean {
        return updateViewVision(true, callback, false)
    }

    open fun hideView(): Boolean {
        return hideView(null, false)
    }

    open fun hideView(callback: ResponseCallback<Boolean>?): Boolean {
        return hideView(callback, false)
    }

    /**
     * The animated flag does not change the animation itself; it is only forwarded to
     * visibilityListener.onVisionChanged.
     */
    open fun hideView(callback: ResponseCallback<Boolean>? = null, animated: Boolean = false) : Boolean {
        return updateViewVision(false, callback, animated)
    }

    private fun updateViewVision(isShow: Boolean, callback: ResponseCallback<Boolean>?, animated: Boolean): Boolean {
        // Shown means resting at translationY 0; hidden means pushed down by the view's own
        // height, e.g. height 200 gives an end offset of 200.
        val endTransY = if (isShow) 0f else height.toFloat()
        val endVisibility = if (isShow) VISIBLE else GONE

        // Already at the target, such as a visible view at offset 0 being shown again, so nothing
        // is started and false is returned.
        if (translationY == endTransY && visibility == endVisibility) {
            return false
        }

        val startAlpa = if (isShow) 0f else 1f
        val endAlpha = if (isShow) 1f else 0f
        val startTransY = if (isShow) height.toFloat() else 0f
        // Start values are forced here, so an interrupted transition restarts from the far end
        // rather than its current position.
        translationY = startTransY
        alpha = startAlpa
        // Cancelling an Android AnimatorSet also runs its end listener, so a cancelled hide still
        // sets GONE and reports true before the new set starts.
        if (animatorSet != null && animatorSet!!.isRunning) {
            animatorSet?.cancel()
        }

        // Fixed at 300 ms, the same as DURATION_NORMAL, whatever the animated flag says.
        val duration = 300

        val alphaAnim = VisibilityListener.createAlphaAnimator(this, duration, LinearInterpolator(), null, startAlpa, endAlpha)
        val transAnim = VisibilityListener.createTranslationYAnimator(this, duration, LinearInterpolator(), null, startTransY,
            endTransY)
        // Stored so a later transition or onDestroy can cancel it.
        animatorSet = VisibilityListener.playTogether(alphaAnim, transAnim)
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Only a hide goes GONE, and only at the end, so the view stays drawn while it
                // slides out.
                if (!isShow) {
                    visibility = GONE
                    ViewStateManager.getInstance().notifyShow("RechargeView")
                }
                // The callback always receives true once the set ends.
                callback?.onResponse(true)
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // A show turns VISIBLE at the start so the fade-in can be seen; the listener
                // receives the target offset as an int, 0 or the height.
                if (isShow) {
                    visibility = VISIBLE
                }
                visibilityListener?.onVisionChanged(isShow, animated, endTransY.toInt())
            }
        })
        animatorSet?.start()

        return true
    }

    /**
     * A click on top_bar hides the widget with no callback.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.top_bar -> {
                hideView()
            }
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()


    fun onDestroy() {
        VisibilityListener.cancelSafely(animatorSet)
    }

    fun setOnItemClickListener(listener: OnItemClickListener2<D>?) {
        clickListener = listener
    }

    open fun setOnVisionChangeListener(listener: OnVisionChangeListener?) {
        visibilityListener = listener
    }

    open fun setFragmentManager(fm: FragmentManager?) {
        mFragmentManager = fm
    }
}
