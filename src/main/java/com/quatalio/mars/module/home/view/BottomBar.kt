/*
 * A horizontal row of tab items whose icons swap to mark the selected tab. Construction fills a
 * table that maps each selectable index to a full set of icon drawable ids, one per tab. init then
 * inflates one item view per table entry and wires each click to selectTab. selectTab and
 * selectTabSilently both repaint every child's icon from the chosen index's row and record
 * currentIndex, but only selectTab notifies the listener. init must run before any selection or
 * badge call, since those read the child views it adds.
 */
package com.quatalio.mars.module.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quatalio.mars.R
import app.util.ResourceUtils

class BottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var tabIconIds: MutableMap<Int, Array<Int>> = HashMap()
    private var tabSelectListener: OnTabSelectListener? = null
    /**
     * -1 means no tab is selected yet, so the first selection of any index from 0 to 4 goes
     * through.
     */
    var currentIndex = -1

    init {
        orientation = LinearLayout.HORIZONTAL
        initTabData()
    }

	fun init(listener: OnTabSelectListener) {
		tabSelectListener = listener
		val tabCount = tabIconIds.size
		// One item is added per table key, so five with the rows from initTabData; each lambda
		// captures its own i, so every item selects its own position.
		for (i in 0 until tabCount) {
			val itemView: View = LayoutInflater.from(context).inflate(R.layout.bottom_bar_item, this, false)
			itemView.setOnClickListener(View.OnClickListener { selectTab(i) })
			addView(itemView)
		}
	}

	/**
	 * Example: num 0 hides the badge, 5 shows "5" and 150 shows "99+"; index must refer to an item
	 * that init added.
	 */
	fun setBadgeShow(index: Int, num: Int) {
		val childView = getChildAt(index)
		val tv_num = childView.findViewById<TextView>(R.id.tv_num)!!
		tv_num.setVisibility(if (num > 0) View.VISIBLE else View.GONE)
		tv_num.setText(if (num <= 99) Integer.toString(num) else "99+")
	}

	fun selectTab(index: Int) {
		// Reselecting the current tab does nothing, so the listener never fires twice in a row for
		// one index.
		if (index == currentIndex) return
		val icons: Array<Int>? = tabIconIds.get(index)
		val tabIcons: Array<Int> = icons!!
		val childCount = childCount
		for (i in 0 until childCount) {
			val childView: View = getChildAt(i)
			val iv_icon = childView.findViewById<ImageView>(R.id.ivIcon)!!
			// Child i takes entry i of the selected row; each row differs from the others only at
			// its own index, so only the selected tab's icon changes.
			val resId: Int = tabIcons[i]
			iv_icon.setImageResource(resId)
		}
		// The listener runs before currentIndex is updated, so inside onTabSelected currentIndex
		// still holds the previous tab.
		if (tabSelectListener != null) tabSelectListener!!.onTabSelected(index)
		currentIndex = index
	}

	// Updates the tab icons without notifying the listener
	fun selectTabSilently(index: Int) {
		if (index == currentIndex) return
		val icons: Array<Int>? = tabIconIds.get(index)
		val tabIcons: Array<Int> = icons!!
		val childCount = childCount
		for (i in 0 until childCount) {
			val childView: View = getChildAt(i)
			val iv_icon = childView.findViewById<ImageView>(R.id.ivIcon)!!
			val resId: Int = tabIcons[i]
			iv_icon.setImageResource(resId)
		}
		// Recording the index here means a later selectTab with the same index returns early
		// without notifying.
		currentIndex = index
	}

	fun initTabData() {
		// Icon drawable ids of all tabs, keyed by the selected tab index
		tabIconIds.put(0, arrayOf(2131231588, 2131231581, 2131231579, 2131231583, 2131231585))
		tabIconIds.put(1, arrayOf(2131231587, 2131231582, 2131231579, 2131231583, 2131231585))
		tabIconIds.put(2, arrayOf(2131231587, 2131231581, 2131231580, 2131231583, 2131231585))
		tabIconIds.put(3, arrayOf(2131231587, 2131231581, 2131231579, 2131231584, 2131231585))
		tabIconIds.put(4, arrayOf(2131231587, 2131231581, 2131231579, 2131231583, 2131231586))
		val tabNames = arrayListOf(ResourceUtils.getString(R.string.home_bottom_tab_face_u), ResourceUtils.getString(R.string.home_bottom_tab_match), ResourceUtils.getString(R.string.home_bottom_tab_discover), ResourceUtils.getString(R.string.home_bottom_tab_messages), ResourceUtils.getString(R.string.home_bottom_tab_mine))
	}

	/**
	 * Called by selectTab with the newly selected index, never by selectTabSilently.
	 */
	interface OnTabSelectListener {
		fun onTabSelected(position: Int)
	}
}
