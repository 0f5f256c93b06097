package com.live.message.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.live.lib_im_message.R

/**
 * Row of page dots under the dynamic emoji pager; the dot of the current page is highlighted.
 */
class EmojiIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val dots = ArrayList<View>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * One dot per page, the first one selected.
     */
    fun init(count: Int) {
        removeAllViews()
        dots.clear()
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(count) { index ->
            val dot = View(context)
            dot.setBackgroundResource(R.drawable.bg_emoji_indicator_dot)
            dot.isSelected = index == 0
            addView(dot, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
            dots.add(dot)
        }
    }

    /**
     * Moves the highlight from page [from] to page [to].
     */
    fun playBy(from: Int, to: Int) {
        dots.getOrNull(from)?.isSelected = false
        dots.getOrNull(to)?.isSelected = true
    }
}
