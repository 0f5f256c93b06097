/*
 * Draws an animated on/off switch in three layers: a bitmap rotated about the view centre, an on
 * bitmap faded over the track, and a thumb bitmap revealed only inside a rectangle whose right
 * edge moves. onSizeChanged derives all geometry from the view size and then applies the stored
 * checked state; before that, setCheckedState only records the value. A ValueAnimator drives
 * rotation, fade and reveal width together, posting invalidations each frame, and its end listener
 * snaps to the exact end state through applyOnState or applyOffState. cancelAnimation strips
 * listeners before cancelling so a superseded animation never snaps to its old target.
 */
package com.quatalio.mars.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.log.Logger2
import app.util.ResourceUtils
import com.quatalio.mars.R
import kotlin.math.max

class TranslateSwitchView : View {

    /**
     * Track area is the view shrunk by 10% of its width and height on every side; both the on
     * bitmap and the thumb bitmap are scaled into it.
     */
    private var trackRect: RectF? = null
    private var sizeReady = false
    private var animator: ValueAnimator? = null
    private var rotatingBitmap: Bitmap? = null

    /**
     * Committed position, 1 when on and 0 when off, written only by the apply methods; it is read
     * as the start of the next animation, so an interrupted animation restarts from the last
     * committed end, not the mid-frame value.
     */
    @Volatile
    var progress = 0f
    /**
     * Reveal mask for the thumb bitmap; the left edge stays fixed and only right moves, so a
     * zero-width rect shows no thumb.
     */
    private var thumbRect: RectF? = null
    private val animDuration = 400L
    private var inset = ResourceUtils.dp2px(1f)

    private var viewWidth = 0
    private var viewHeight = 0
    private var halfWidth = 0
    private var halfHeight = 0

    private var thumbBitmap: Bitmap? = null
    private var paint: Paint? = null
    private var thumbSrcRect: Rect? = null
    private var onBitmap: Bitmap? = null
    private var onSrcRect: Rect? = null
    private var rotatingRect: RectF? = null
    private var rotatingSrcRect: Rect? = null
    private var rotationAngle = 0f
    private var checked = false
    /**
     * Opacity 0..255 of the on bitmap; 0 makes drawForeground skip drawing it.
     */
    private var alphaValue = 0
    /**
     * SRC_IN keeps the thumb bitmap only where the mask rect was already drawn in the layer.
     */
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }


    /**
     * Bitmaps and paint are created before any draw needs them; resetLayout gives thumbRect an
     * empty value until onSizeChanged sets real geometry.
     */
    private fun init() {
        loadAltBitmaps()
        initPaint()
        resetLayout()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator so it does not keep posting invalidations to a view that is no longer
        // attached.
        resetAndCancel()
    }

    /**
     * Layer order matters: rotating image at the back, fading on image over it, thumb on top.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawForeground(canvas)
        drawThumb(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w
        viewHeight = h
        halfWidth = viewWidth / 2
        halfHeight = viewHeight / 2

        // Centred on the origin because drawBackground translates the canvas to the view centre
        // before rotating.
        rotatingRect = RectF(
            (-halfWidth).toFloat(),
            (-halfHeight).toFloat(),
            halfWidth.toFloat(),
            halfHeight.toFloat()
        )
        // For a 200x100 view, halfWidth 100 and halfHeight 50 give a track of (20, 10, 180, 90).
        trackRect = RectF(
            halfWidth * 0.2f,
            halfHeight * 0.2f,
            (viewWidth - halfWidth * 0.2f),
            (viewHeight - halfHeight * 0.2f)
        )
        // Left equals right, so the mask starts with zero width.
        thumbRect = RectF(
            (halfWidth * 0.2f + inset),
            (halfHeight * 0.2f + inset),
            (halfWidth * 0.2f + inset),
            (viewHeight - halfHeight * 0.2f - inset)
        )

        sizeReady = true
        // The unanimated call rebuilds thumbRect, alpha and rotation for the new size from the
        // stored checked flag.
        setCheckedState(checked, false)
        cancelAnimation()
    }

    /**
     * Swaps in the alternate drawable set and resets each source rect to the full bitmap bounds;
     * it does not invalidate, so the change shows on the next draw.
     */
    fun loadSwitchBitmaps() {
        thumbBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_thumb1)
        thumbSrcRect = Rect(0, 0, thumbBitmap?.width ?: 0, thumbBitmap?.height ?: 0)

        rotatingBitmap = BitmapFactory.decodeResource(resources, R.drawable.solarrays1)
        rotatingSrcRect = Rect(0, 0, rotatingBitmap?.width ?: 0, rotatingBitmap?.height ?: 0)

        onBitmap = BitmapFactory.decodeResource(resources, R.drawable.on_bg1)
        onSrcRect = Rect(0, 0, onBitmap?.width ?: 0, onBitmap?.height ?: 0)
    }

    private fun resetLayout() {
        rotationAngle = 0f
        thumbRect = RectF(0f, 0f, 0f, 0f)
    }

    /**
     * The flag is stored first so onSizeChanged can apply it when this is called before layout.
     */
    fun setCheckedState(value: Boolean, animate: Boolean) {
        checked = value
        if (!sizeReady) return
        if (value) animateToOn(animate) else animateToOff(animate)
    }

    private fun drawThumb(canvas: Canvas) {
        canvas.save()
        // The offscreen layer confines the SRC_IN composite to the mask, so the layers drawn
        // underneath are not used as its destination.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint)
        canvas.drawRect(thumbRect!!, paint!!)
        paint?.xfermode = xfermode
        // Drawn over the whole track but, with SRC_IN, visible only inside thumbRect.
        canvas.drawBitmap(thumbBitmap!!, thumbSrcRect, trackRect!!, paint)
        // Cleared so later draws with the shared paint composite normally.
        paint?.xfermode = null
        canvas.restoreToCount(saveCount)
        canvas.restore()
    }

    private fun animateToOn(animate: Boolean) {
        cancelAnimation()
        if (animate) {
            val startProgress = progress
            val endProgress = 1f
            val halfW = halfWidth
            val insetPx = inset
            animator = ValueAnimator.ofFloat(startProgress, endProgress)
            animator?.setInterpolator(AccelerateDecelerateInterpolator())
            animator?.setDuration(animDuration)
            animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.getAnimatedValue() as Float
                    // Fade runs 1.4 times faster than the animation: at value 0.5 the alpha is
                    // (255 * 0.3).toInt() = 76, it reaches 0 near value 0.714, and the max clamp
                    // then holds it at 0.
                    val alphaValue = (255 * (1f - (1.4f * value))).toInt()
                    this@TranslateSwitchView.alphaValue = max(alphaValue, 0)
                    if (thumbRect != null) {
                        // The span simplifies to viewWidth - 0.4 * halfW; for a 200-wide view at
                        // value 0.5 the right edge is 160 * 0.5 + 20 + inset = 100 + inset.
                        thumbRect!!.right =
                            (viewWidth - halfW * 0.2f - insetPx - halfW * 0.2f + insetPx) * value + halfW * 0.2f + insetPx
                    }
                    // Reads the angle set on the previous frame, so the path depends on how many
                    // frames run; from an angle of 0 the first frame at value v gives -180 * v.
                    rotationAngle =
                        -(((180f - rotationAngle % 180f) % 180f + 180f) * value) % 360f
                    Logger2.d("TTTT",rotationAngle.toString()+">>>")
                    postInvalidate()
                }
            })
            animator?.addListener(object : AnimatorListenerAdapter() {
                // Also fires when the animator is cancelled, which is why cancelAnimation removes
                // this listener first.
                override fun onAnimationEnd(animation: Animator) {
                    applyOnState()
                    postInvalidate()
                }
            })
            animator?.start()
        } else {
            applyOnState()
            postInvalidate()
        }
    }

    private fun animateToOff(animate: Boolean) {
        cancelAnimation()
        if (animate) {
            val startProgress = progress
            val endProgress = 0f
            val halfW = halfWidth
            val insetPx = inset
            animator = ValueAnimator.ofFloat(startProgress, endProgress)
            animator?.setInterpolator(AccelerateDecelerateInterpolator())
            animator?.setDuration(animDuration)
            animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.getAnimatedValue() as Float
                    val alphaValue = (255 * (1f - (1.4f * value))).toInt()
                    this@TranslateSwitchView.alphaValue = Math.max(alphaValue, 0)
                    if (thumbRect != null) {
                        thumbRect!!.right =
                            (viewWidth - halfW * 0.2f - insetPx - halfW * 0.2f + insetPx) * value + halfW * 0.2f + insetPx
                    }
                    // Scaled by 1 - value, so at the start value 1 the angle is 0 and its
                    // magnitude grows as the value falls toward 0.
                    rotationAngle =
                        -((1f - value) * ((180f - rotationAngle % 180f) % 180f + 180f)) % 360f
                    postInvalidate()
                }
            })
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    applyOffState()
                    postInvalidate()
                }
            })
            animator?.start()
        } else {
            applyOffState()
            postInvalidate()
        }
    }

    /**
     * Mask spans the full track less the inset on each side, the on bitmap is hidden and rotation
     * returns to 0.
     */
    private fun applyOnState() {
        val startX = halfWidth * 0.2f + inset
        val endX = viewWidth - halfWidth * 0.2f - inset
        val topY = halfHeight * 0.2f + inset
        val bottomY = viewHeight - halfHeight * 0.2f - inset
        thumbRect = RectF(startX, topY, endX, bottomY)
        alphaValue = 0
        rotationAngle = 0f
        progress = 1f
    }

    private fun cancelAnimation() {
        val anim = animator
        if (anim != null && anim.isRunning) {
            // Listeners are removed before cancel because cancel also delivers onAnimationEnd,
            // which would otherwise snap to the old target and override the new one.
            anim.removeAllUpdateListeners()
            anim.removeAllListeners()
            anim.cancel()
        }
    }

    private fun resetAndCancel() {
        rotationAngle = 0f
        cancelAnimation()
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.save()
        // Moves the origin to the view centre so rotate turns the image about its middle.
        canvas.translate(halfWidth.toFloat(), halfHeight.toFloat())
        canvas.rotate(rotationAngle)
        canvas.drawBitmap(rotatingBitmap!!, rotatingSrcRect, rotatingRect!!, paint)
        canvas.restore()
    }

    private fun initPaint() {
        paint = Paint()
        // White only serves as mask coverage for drawThumb; SRC_IN keeps the thumb's colours where
        // the mask has alpha.
        paint!!.color = Color.WHITE
        paint!!.isAntiAlias = true
    }

    private fun applyOffState() {
        val startX = halfWidth * 0.2f
        val bottomEdge = viewHeight - halfHeight * 0.2f
        val topY = halfHeight * 0.2f + inset
        val bottomY = bottomEdge - inset
        // Left and right both sit at startX + inset, so the mask has zero width and no thumb
        // shows.
        thumbRect = RectF(inset + startX, topY, startX + inset, bottomY)
        // The on bitmap is fully opaque in the off state.
        alphaValue = 255
        progress = 0f
        rotationAngle = 0f
    }

    /**
     * Default drawable set, loaded from init; loadSwitchBitmaps replaces it with the alternate
     * set.
     */
    private fun loadAltBitmaps() {
        thumbBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_thumb)
        thumbSrcRect = Rect(0, 0, thumbBitmap?.width ?: 0, thumbBitmap?.height ?: 0)

        rotatingBitmap = BitmapFactory.decodeResource(resources, R.drawable.solarrays)
        rotatingSrcRect = Rect(0, 0, rotatingBitmap?.width ?: 0, rotatingBitmap?.height ?: 0)

        onBitmap = BitmapFactory.decodeResource(resources, R.drawable.on_bg)
        onSrcRect = Rect(0, 0, onBitmap?.width ?: 0, onBitmap?.height ?: 0)
    }

    private fun drawForeground(canvas: Canvas) {
        if (alphaValue != 0) {
            // Alpha goes back to 255 afterwards because the same paint draws the background and
            // the thumb mask.
            paint?.alpha = alphaValue
            canvas.drawBitmap(onBitmap!!, onSrcRect, trackRect!!, paint)
            paint?.alpha = 255
        }
    }


}
