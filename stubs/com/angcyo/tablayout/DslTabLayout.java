package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Replacement for DslTabLayout (angcyo; not served): a horizontal row whose children are the tabs.
 * The current tab is marked selected (so selector drawables and colours show it); a tap on a tab
 * makes it current and tells the listener, which ViewPager1Delegate uses to turn the pager.
 */
public class DslTabLayout extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private int currentItem = -1;
    private OnTabSelectedListener listener;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> {
                setCurrentItem(index);
                if (listener != null) {
                    listener.onTabSelected(index);
                }
            });
        }
        if (currentItem < 0 && getChildCount() > 0) {
            setCurrentItem(0);
        }
    }
}
