/*
 * Draws a rounded, left-to-right, two-color gradient and can animate it by blending between those
 * two resource colors. startAnimation lazily builds one infinite ValueAnimator that calls
 * updateColors on every frame. stopAnimation cancels and drops it, so the next start builds a
 * fresh one.
 */
package app.ui.gradient

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import app.util.ResourceUtils
import io.agora.rtc.R

class AnimatedGradientDrawable : GradientDrawable() {

    private var animator: ValueAnimator? = null

    init {
        val colorArgbList = intArrayOf(
            ResourceUtils.getColor(R.color.colorF27FAD),
            ResourceUtils.getColor(R.color.colorEDA9CA)
        )
        setOrientation(Orientation.LEFT_RIGHT)
        colors = colorArgbList
        cornerRadius = ResourceUtils.dpToPx(10f).toFloat()
    }

    fun startAnimation() {
        if (animator == null) {
            val colorArgbList = intArrayOf(
                ResourceUtils.getColor(R.color.colorF27FAD),
                ResourceUtils.getColor(R.color.colorEDA9CA)
            )
            // One cycle runs from 0 to 2 over 3600 ms. The first half blends from the first color
            // to the second and the second half blends back, so value 2 lands on the starting
            // color and the loop restarts without a jump.
            animator = ValueAnimator.ofFloat(0F, 2F).setDuration(3600)
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.addUpdateListener { animation: ValueAnimator ->
                val evaluator = ArgbEvaluator()
                updateColors(evaluator, colorArgbList, animation)
            }
        }
        // Returns early while running, because calling start() on a running animator would restart
        // it from 0.
        if (animator?.isStarted == true && animator?.isRunning == true) {
            return
        }
        animator?.start()
    }

    fun stopAnimation() {
        val anim = animator
        anim?.cancel()
        anim?.removeAllUpdateListeners()
        anim?.removeAllListeners()
        animator = null
    }

    fun updateColors(
        evaluator: ArgbEvaluator,
        colorArgbList: IntArray,
        animation: ValueAnimator
    ) {
        val value = animation.animatedValue as Float
        val newColors = intArrayOf(0, 0)
        // Values above 1 are shifted into the range 0..1 with the colors swapped. For example,
        // 1.25 gives fraction 0.25 from the second color toward the first.
        if (value > 1f) {
            // Reverse animation
            newColors[0] =
                evaluator.evaluate(value - 1, colorArgbList[1], colorArgbList[0]) as Int
            newColors[1] =
                evaluator.evaluate(value - 1, colorArgbList[1], colorArgbList[0]) as Int
        } else {
            newColors[0] = evaluator.evaluate(value, colorArgbList[0], colorArgbList[1]) as Int
            newColors[1] = evaluator.evaluate(value, colorArgbList[0], colorArgbList[1]) as Int
        }
        colors = newColors
    }

}
