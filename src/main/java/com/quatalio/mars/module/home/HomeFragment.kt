/*
 * Hosts a two-page ViewPager with a clickable title over each page, and keeps the titles' look and
 * a shared page index in step with the pager. createContentView finds the pager and the two
 * titles. onViewCreated then sets the adapter, registers the page listener, wires each title to
 * its page index and marks the page already showing. selectTitle is the one place that updates the
 * companion's currentTab, so swipes, title taps and the first setup all pass through it.
 */
package com.quatalio.mars.module.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.base.mvp.ViewMarker
import com.gyf.immersionbar.ImmersionBar
import com.quatalio.mars.R
import com.quatalio.mars.base.BaseFragment
import com.quatalio.mars.module.constellation.ConstellationFragment
import com.quatalio.mars.module.home.view.ViewPagerAdapter
import com.quatalio.mars.module.popular.PopularFragment

/**
 * The Match tab of the home screen: the popular card feed (page 0) and the constellation match
 * (page 1), picked by the two titles laid over the top of the pages or by a swipe.
 */
class HomeFragment : BaseFragment<ViewMarker>() {

    private lateinit var pager: ViewPager
    private lateinit var titles: List<TextView>

    companion object {
        /** Page showing in the Match tab; PopularFragment shows its guide only on page 0. */
        private var currentTab = 0

        // Exposed as a static method so Java callers can read the page without going through
        // Companion; the value is shared by every HomeFragment instance, so whichever one last
        // selected a page decides it.
        @JvmStatic
        fun currentTab(): Int {
            return currentTab
        }

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        pager = root.findViewById<ViewPager>(R.id.vp)!!
        // List order matters: a title's index is the page it selects, so tv_popular maps to page 0
        // and tv_constellation to page 1, matching the order of the fragments given to the
        // adapter.
        titles = listOf(root.findViewById<TextView>(R.id.tv_popular)!!, root.findViewById<TextView>(R.id.tv_constellation)!!)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.setStatusBarView(this, view.findViewById(R.id.space_status_bar))
        pager.adapter = ViewPagerAdapter(childFragmentManager,
            listOf(PopularFragment.newInstance(), ConstellationFragment.newInstance()))
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTitle(position)
            }
        })
        titles.forEachIndexed { index, title ->
            title.setOnClickListener { pager.currentItem = index }
        }
        // The page listener doesn't fire for the page already showing when it is added, so this
        // call sets currentTab and dims the other title for that first page.
        selectTitle(pager.currentItem)
    }

    private fun selectTitle(position: Int) {
        currentTab = position
        // Example: position 1 leaves tv_popular at alpha 0.5 and tv_constellation at alpha 1.
        titles.forEachIndexed { index, title ->
            title.alpha = if (index == position) 1f else 0.5f
        }
    }
}
