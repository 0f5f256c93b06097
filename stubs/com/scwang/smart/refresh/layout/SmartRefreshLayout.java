package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Replacement for SmartRefreshLayout (the registry serves it only built against the old support
 * library, which can't link here). It holds its content like a FrameLayout and takes a user's drag
 * past the touch slop where the content can't scroll on: a drag down at the top calls the refresh
 * listener (while refresh is enabled), a drag up at the bottom the load-more listener, on release.
 * No other starts until finishRefresh or closeHeaderOrFooter ends it. It draws no header or footer.
 */
public class SmartRefreshLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean busy;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        int pull = event.getActionMasked() == MotionEvent.ACTION_UP ? pull(event) : 0;
        busy |= pull != 0;
        if (pull > 0) onRefreshListener.onRefresh(this);
        if (pull < 0) onLoadMoreListener.onLoadMore(this);
        return true;
    }

    /** 1 for a drag down that refreshes, -1 for a drag up that loads more, else 0. */
    private int pull(MotionEvent event) {
        float dy = event.getY() - downY;
        View content = getChildAt(0);
        if (busy || content == null || Math.abs(dy) <= touchSlop) return 0;
        if (dy > 0) return enableRefresh && onRefreshListener != null && !content.canScrollVertically(-1) ? 1 : 0;
        return onLoadMoreListener != null && !content.canScrollVertically(1) ? -1 : 0;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void finishRefresh(boolean success) {
        busy = false;
    }

    public void closeHeaderOrFooter() {
        busy = false;
    }
}
