/*
 * Feeds a pager with one WidgetFragment per prop category. getItem keeps the category's active
 * props, sorts them by ascending priority, splits them into groups of eight and hands them to the
 * fragment with the isVideoView flag and the click listener. Those two properties are read only
 * when a page is built, so set them before reload.
 */
package com.quatalio.mars.module.live.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.quatalio.mars.data.model.chat.PropCategory
import com.quatalio.mars.data.model.chat.VPBProp
import com.quatalio.mars.module.live.ui.WidgetFragment
import listener.OnItemClickListener2
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

class WidgetsFragmentAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {
    private var categoryList: MutableList<PropCategory> = arrayListOf()
    var onItemClickListener: OnItemClickListener2<VPBProp>? = null
	var isVideoView = false

    override fun getItem(position: Int): Fragment {
        if (position >= 0 && position < categoryList.size) {
            val category = categoryList[position]
            val arrayList: MutableList<VPBProp> = ArrayList()
            for (vpbProp in category.vpbProps) {
                if (vpbProp.isActive) arrayList.add(vpbProp)
            }
            Collections.sort(arrayList, PropPriorityComparator)
            // Example: 19 active props become groups of 8, 8 and 3, and none gives an empty list.
            val lists = arrayList.chunked(8)
            val widgetFragment = WidgetFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", lists as Serializable)
            bundle.putBoolean("source", isVideoView)
            widgetFragment.arguments = bundle
            widgetFragment.setOnItemClickListener(onItemClickListener)
            return widgetFragment
        } else {
            // A position outside the list yields a fragment with no arguments.
            return WidgetFragment()
        }
    }

    override fun getCount(): Int {
        return categoryList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position >= 0 && position < categoryList.size)
            categoryList[position].categoryName
        else
            ""
    }

    fun reload(dataSet: List<PropCategory>?) {
        // Null keeps the current pages, while an empty list removes them all.
        if (dataSet != null) {
            categoryList.clear()
            categoryList.addAll(dataSet)
            notifyDataSetChanged()
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marking every page as gone makes notifyDataSetChanged rebuild all fragments from the new
        // categories.
        return POSITION_NONE
    }
}
