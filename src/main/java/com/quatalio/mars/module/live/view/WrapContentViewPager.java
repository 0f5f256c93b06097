/*
 * Makes a right-to-left capable ViewPager take the height of its tallest page instead of filling
 * the height it is given. Selecting a page calls requestLayout, which runs onMeasure again.
 * onMeasure measures each child with no height limit and then measures the pager again with the
 * largest child height as an exact height.
 */
package com.quatalio.mars.module.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quatalio.mars.views.rtlviewpager.RtlViewPager;

public final class WrapContentViewPager extends RtlViewPager {

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Forces a new measure pass, so the height is worked out again from the current
            // children.
            WrapContentViewPager.this.requestLayout();
        }
    }

    private final void initPageChangeListener() {
        addOnPageChangeListener(new PageChangeListener());
    }

    public WrapContentViewPager(Context context) {
        super(context);
        initPageChangeListener();
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageChangeListener();
    }

    // Uses the height of the tallest child as the pager's exact height
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass lets ViewPager measure itself before each child is measured again below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = 0;
        int childCount = getChildCount();
        int i = 0;
        while (i < childCount) {
            int it = i + 1;
            View childAt = getChildAt(i);
            // UNSPECIFIED lets each child report its natural height.
            childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childHeight = childAt.getMeasuredHeight();
            // Example: children measuring 120, 300 and 80 px give maxHeight 300.
            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }
            i = it;
        }
        // With no children the pager gets height 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }
}
