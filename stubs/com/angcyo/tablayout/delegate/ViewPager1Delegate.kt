package com.angcyo.tablayout.delegate

import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout

/**
 * Replacement for DslTabLayout's ViewPager1Delegate (angcyo; not served): links a ViewPager and a
 * DslTabLayout both ways, a tab tap turns the pager and a page change selects the tab.
 */
class ViewPager1Delegate private constructor(private val dslTabLayout: DslTabLayout?) :
    ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        dslTabLayout?.setCurrentItem(position)
    }

    companion object {
        fun install(viewPager: ViewPager, dslTabLayout: DslTabLayout?): ViewPager1Delegate {
            val delegate = ViewPager1Delegate(dslTabLayout)
            viewPager.addOnPageChangeListener(delegate)
            dslTabLayout?.setCurrentItem(viewPager.currentItem)
            dslTabLayout?.setOnTabSelectedListener { index -> viewPager.currentItem = index }
            return delegate
        }
    }
}
