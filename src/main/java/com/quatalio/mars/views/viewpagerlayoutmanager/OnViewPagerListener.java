package com.quatalio.mars.views.viewpagerlayoutmanager;

/**
 * Page events of a ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** The page at position left the screen; isNext tells whether the user moved forward. */
    void onPageRelease(boolean isNext, int position);

    /** The page at position settled; isBottom tells whether it is the last one. */
    void onPageSelected(int position, boolean isBottom);
}
