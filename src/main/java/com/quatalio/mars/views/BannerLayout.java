/*
 * A FrameLayout holding a single ViewPager that fills it, whose adapter pages through the views
 * handed to setViews. The adapter adds a page's view to the pager when the page is instantiated
 * and removes it when the page is destroyed. Taps on a page go by position to the one item click
 * listener. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged makes the
 * pager drop its pages and rebuild them from the current list.
 */
package com.quatalio.mars.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of given views (new class): the anchor profile's photos and videos. A tap on a page
 * reports its position; page changes go to the listeners added.
 */
public class BannerLayout extends FrameLayout {
    private final ViewPager pager;
    /**
     * The adapter's backing list, refilled only by setViews; it never holds null, so positions
     * count only real views.
     */
    private final List<View> views = new ArrayList<>();
    private OnBannerItemClickListener itemClickListener;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = views.get(position);
                // The listener field is read at tap time, so a listener set after the pages were
                // built still gets taps; position is the one captured when this page was
                // instantiated.
                view.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                });
                // The view itself is added, so it must not still have another parent, or addView
                // throws.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Every page counts as changed, so a replaced list never leaves old views showing.
                return POSITION_NONE;
            }
        });
    }

    public void setViews(List<View> pages) {
        views.clear();
        // Nulls are skipped: [a, null, b] gives two pages, with b at position 1.
        for (View view : pages) {
            if (view != null) {
                views.add(view);
            }
        }
        pager.getAdapter().notifyDataSetChanged();
    }

    public ViewPager getPager() {
        return pager;
    }

    public void setCurrentPage(int position) {
        // Positions outside the list are ignored; with three pages, 3 does nothing.
        if (position >= 0 && position < views.size()) {
            pager.setCurrentItem(position);
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        itemClickListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Each call adds a new wrapper that is never removed, and only onPageSelected is passed
        // on.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
