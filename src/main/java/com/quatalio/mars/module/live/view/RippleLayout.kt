/*
 * Draws one circle behind its children whose radius and opacity follow a fraction driven by a
 * repeating 1.5-second linear ValueAnimator. Each update stores the fraction and invalidates, and
 * onDraw turns it into the circle. Nothing moves until startRipple is called, and detaching
 * cancels the animator.
 */
package com.quatalio.mars.module.live.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * The ring behind the caller's avatar on the connecting screen: a circle of the ripple colour that
 * grows from the avatar to the edge and fades, over and over.
 */
class RippleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    init {
        // FrameLayout skips onDraw by default; without this call the circle is never drawn.
        setWillNotDraw(false)
    }

    fun setRippleColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun startRipple() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { fraction = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val max = minOf(width, height) / 2f
        val alpha = paint.alpha
        // Alpha is scaled for this frame and restored after drawing, so the fade doesn't compound
        // across frames. At fraction 0.5, an alpha of 200 draws at 100 and the radius is 0.9 of
        // half the shorter side.
        paint.alpha = (alpha * (1 - fraction)).toInt()
        canvas.drawCircle(width / 2f, height / 2f, max * (0.8f + 0.2f * fraction), paint)
        paint.alpha = alpha
        super.onDraw(canvas)
    }
}
