/*
 * Keeps an ordered list of Layer objects over the image that the view already shows. Each method
 * that adds or removes layers changes the list and then calls postInvalidate, which can run off
 * the UI thread, to schedule a redraw. onDraw first lets the image view draw, then sets a
 * smoothing draw filter and copies the view's color filter onto each layer's paint. onLayout keeps
 * canvasBounds at the view's current size. Layer stores its position in its bounds rectangle, and
 * its companion Property objects let animators read and write layer values.
 */
package com.quatalio.mars.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DrawFilter
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Property

import androidx.appcompat.widget.AppCompatImageView

/**
 * 叠加图片显示，出场动画等
 */
class MultiLayerImageView : AppCompatImageView {
    private lateinit var layerList: MutableList<Layer>
    private lateinit var canvasBounds: Rect

    /**
     * Clears no paint flags and adds anti-aliasing and bitmap filtering, so drawing on the canvas
     * is smoothed whatever flags each Paint has.
     */
    private val mDrawFilter: DrawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Every constructor calls this, because the lateinit fields throw if they are read before they
     * are set.
     */
    private fun init(context: Context) {
        layerList = ArrayList()
        canvasBounds = Rect(0, 0, 0, 0)
    }


    fun addLayer(layer: Layer) {
        layerList.add(layer)
        postInvalidate()
    }

    /**
     * The index must be in 0..size, or ArrayList throws IndexOutOfBoundsException.
     */
    fun addLayer(index: Int, layer: Layer) {
        layerList.add(index, layer)
        postInvalidate()
    }

    fun addLayers(layers: List<Layer>?) {
        // A null list throws NullPointerException before any layer is added.
        layerList.addAll(layers!!)
        postInvalidate()
    }

    fun removeLayer(index: Int) {
        layerList.removeAt(index)
        postInvalidate()
    }

    /**
     * Removing a layer that is absent, or null, leaves the list unchanged but still schedules a
     * redraw.
     */
    fun removeLayer(layer: Layer?) {
        layerList.remove(layer)
        postInvalidate()
    }

    fun removeAllLayers() {
        // When the list is already empty, no redraw is scheduled.
        if (layerList.isNotEmpty()) {
            layerList.clear()
            postInvalidate()
        }
    }

    /**
     * Returns the backing list itself, so later adds and removes show through this reference.
     */
    val allLayers: List<Layer>
        get() = layerList

    private val layerCount: Int
        get() = layerList.size

    fun getLayerAt(index: Int): Layer? {
        // Returns null for an index out of range instead of throwing: with 3 layers, both -1 and 3
        // give null.
        return if (index < 0 || index >= layerCount) {
            null
        } else layerList[index]
    }

    val bitmap: Bitmap?
        get() {
            val drawable = drawable
            // Null when no drawable is set or the drawable is not a BitmapDrawable.
            return (drawable as? BitmapDrawable)?.bitmap
        }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawFilter = mDrawFilter

        // Read once so that every layer in this pass gets the same filter.
        val cf = colorFilter

        for (layer in layerList) {
            // The save and restore pair keeps any canvas change made for one layer from affecting
            // the next.
            canvas.save()

            if (cf != null) {
                layer.paint?.colorFilter = cf
            } else {
                // Clears the filter so one set in an earlier pass does not stay after the view's
                // filter is removed.
                layer.paint?.colorFilter = null
            }

            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds are in the view's local coordinates, so the origin is always 0,0 whatever left
        // and top are.
        canvasBounds.set(0, 0, width, height)
    }

    /*******************************************************************************
     * Graphics（图层）
     *****************************************************************************/
    public abstract class Layer {
        var rotation: Float = 0f
        var scaleX: Float = 0f
        var scaleY: Float = 0f
        /**
         * Translation is stored as this rectangle's position; while it is null, translations read
         * 0 and setting them does nothing.
         */
        var bounds: Rect? = null
        var paint: Paint? = null

        var alpha: Float = 0f
            set(value) {
                // Clamps to the range 0 to 1 before scaling to 0 to 255: 1.4 becomes 1 (paint
                // alpha 255), and 0.5 gives 127 because toInt truncates 127.5.
                field = 0f.coerceAtLeast(value).coerceAtMost(1f)
                this.paint?.alpha = (field * 255).toInt()
            }

        /**
         * An absolute left edge: setting 30 when left is 10 offsets the rectangle by 20, so its
         * width stays the same.
         */
        var translationX: Int
            get() = this.bounds?.left ?: 0
            set(value) { offsetBounds(value - (this.bounds?.left ?: 0), 0) }

        var translationY: Int
            get() = this.bounds?.top ?: 0
            set(value) {
                offsetBounds(0, value - (this.bounds?.top ?: 0))
            }

        fun offsetBounds(dx: Int, dy: Int) {
            bounds?.offset(dx, dy)
        }

        companion object {
            /**
             * These Property objects give animators typed access to layer fields by name.
             */
            val ALPHA = object : Property<Layer, Float>(Float::class.java, "alpha") {
                override fun get(layer: Layer): Float? {
                    return layer.alpha
                }

                override fun set(`object`: Layer, value: Float) {
                    `object`.alpha = value
                }
            }

            val TRANSLATION_X = object : Property<Layer, Float>(Float::class.java, "translationX") {
                override fun get(`object`: Layer): Float? {
                    return `object`.translationX.toFloat()
                }

                override fun set(`object`: Layer, value: Float) {
                    // The animated float is truncated, so 12.9 moves the left edge to 12.
                    `object`.translationX = value.toInt()
                }
            }

            // Write-only: reading always yields null
            val TRANSLATION_Y = object : Property<Layer, Float>(Float::class.java, "translationY") {
                override fun get(`object`: Layer): Float? {
                    return null
                }

                override fun set(`object`: Layer, value: Float?) {
                    // A null value moves the top edge to 0.
                    `object`.translationY = value?.toInt() ?: 0
                }
            }

            val SCALE_X = object : Property<Layer, Float>(Float::class.java, "scaleX") {
                override fun get(`object`: Layer): Float? {
                    return `object`.scaleX
                }

                override fun set(`object`: Layer, value: Float) {
                    `object`.scaleX = value
                }
            }

            val SCALE_Y = object : Property<Layer, Float>(Float::class.java, "scaleY") {
                override fun get(`object`: Layer): Float? {
                    return `object`.scaleY
                }

                override fun set(`object`: Layer, value: Float) {
                    `object`.scaleY = value
                }
            }

            val ROTATION = object : Property<Layer, Float>(Float::class.java, "rotation") {
                override fun get(`object`: Layer): Float? {
                    return `object`.rotation
                }

                override fun set(`object`: Layer, value: Float) {
                    `object`.rotation = value
                }
            }
        }
    }
}
