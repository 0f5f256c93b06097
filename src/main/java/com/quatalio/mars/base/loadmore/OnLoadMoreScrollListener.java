/*
 * Detects when a RecyclerView has reached its last item and calls the subclass's onLoadMore once
 * scrolling stops. onScrolled caches, for staggered grids only, the last completely visible
 * position of each span in intos. onScrollStateChanged checks for SCROLL_STATE_IDLE with at least
 * one child, then asks canTriggerLoadMore. That method uses the cached spans for staggered grids
 * and the adapter item count for any other layout manager. Since intos is filled only by
 * onScrolled, a staggered grid never triggers before the first scroll event.
 */
package com.quatalio.mars.base.loadmore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * One entry per span, refreshed on each onScrolled; null until the first scroll of a staggered
     * grid.
     */
    private int[] intos;

    /**
     * 依据 RecyclerView 的位置判了我们是否可以加载更多数据
     *
     * @return true：可以加载更多；false：不能加载更多
     */
    public final boolean canTriggerLoadMore(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        boolean bottom = false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            View lastVisibleView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            if (lastVisibleView != null) {
                int lastPosition = recyclerView.getChildLayoutPosition(lastVisibleView);
                //window 的高度 - 一个item的高度 》= item的的高度，说明是只剩最后一个可见的item了
                if (recyclerView.getBottom() - lastVisibleView.getTop() >= lastVisibleView.getMeasuredHeight()) {
                    bottom = true;
                }
                // Every span entry is compared with the last child's position.
                boolean isLastVisibleItem = false;
                // A match on any span sets the flag; the result needs both that match and bottom,
                // so a null intos always gives false.
                if (intos != null) {
                    for (int position : intos) {
                        if (position == lastPosition) {
                            isLastVisibleItem = true;
                        }
                    }
                }
                return isLastVisibleItem && bottom;
            }
            // Reached only when there are no children, where bottom is still false.
            return bottom;
        } else {
            //获取最后一个可见条目在整个数据中的position
            int lastItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
            // Throws if no layout manager is attached.
            Intrinsics.checkNotNull(layoutManager);
            //拿到adapter中的数据item个数，判断能否用它
            return layoutManager.getItemCount() - 1 == lastItemPosition;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Throws a NullPointerException if the RecyclerView has no layout manager.
        Intrinsics.checkNotNull(layoutManager);
        //当前屏幕上可见的 Item 数量大于0个；当前 RecyclerView 处于停滞状态 ；canTriggerLoadMore 返回 true 可以加载更多
        if (layoutManager.getChildCount() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && canTriggerLoadMore(recyclerView)) {
            onLoadMore(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null makes the manager allocate a fresh array sized to its span count on
            // every scroll event.
            intos = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
        }
    }

    /**
     * Called on every idle state that ends at the last item, so it can run again for the same end
     * of list.
     */
    public abstract void onLoadMore(RecyclerView recyclerView);
}
