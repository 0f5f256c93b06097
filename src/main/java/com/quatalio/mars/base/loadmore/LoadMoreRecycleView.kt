/*
 * RecyclerView that wraps any adapter passed to setAdapter in an RVWrapperAdapter along with a
 * header container and a footer container, and asks an OnLoadMoreListener for more data while
 * scrolling, gated by mLoadMoreEnabled. Every data change reported by the wrapper turns load-more
 * back on and, 200 ms later, compares attached children with the item count: when everything fits,
 * the footer goes invisible and load-more switches off, otherwise the footer is shown. The header
 * container is created in init, so it exists before any adapter is wrapped.
 */
package com.quatalio.mars.base.loadmore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.quatalio.mars.R
import com.quatalio.mars.base.RVLoadingAdapter
import loadmore.OnLoadMoreListener
import app.log.Logger2

class LoadMoreRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var mHeaderViewContainer: LinearLayout? = null
    private var mLoadMoreFooterView: View? = null
    private var mLoadMoreFooterContainer: FrameLayout? = null
    private var mOnLoadMoreListener: OnLoadMoreListener? = null
    private var mLoadMoreEnabled = false
    private var mWrapAdapter: RVWrapperAdapter? = null


    private val mOnLoadMoreScrollListener: OnLoadMoreScrollListener =
        object : OnLoadMoreScrollListener() {
            override fun onLoadMore(recyclerView: RecyclerView) {
                if (mOnLoadMoreListener != null && mLoadMoreEnabled) {
                    mOnLoadMoreListener?.onLoadMore()
                }
            }
        }

    /**
     * Every callback, whatever the kind of change, re-enables load-more and schedules the footer
     * check, so a footer hidden because all items fit is reconsidered after any update.
     */
    private val mAdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            Logger2.d(TAG, "onChanged....")
            setLoadMoreEnabled(true)
            checkIfNeedHideFooter()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            Logger2.d(
                TAG, "onItemRangeChanged, positionStart:%s, itemCount:%s....",
                positionStart, itemCount
            )
            setLoadMoreEnabled(true)
            checkIfNeedHideFooter()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            Logger2.d(
                TAG, "onItemRangeInserted, positionStart:%s, itemCount:%s ....",
                positionStart, itemCount
            )
            setLoadMoreEnabled(true)
            checkIfNeedHideFooter()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            Logger2.d(
                TAG, "onItemRangeMoved, fromPosition:%s, itemCount:%s ....",
                fromPosition, itemCount
            )
            setLoadMoreEnabled(true)
            checkIfNeedHideFooter()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            Logger2.d(
                TAG, "onItemRangeRemoved, positionStart:%s, itemCount:%s ....",
                positionStart, itemCount
            )
            setLoadMoreEnabled(true)
            checkIfNeedHideFooter()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            Logger2.d(
                TAG, "onItemRangeChanged, positionStart:%s, itemCount:%s, payload:%s....",
                positionStart, itemCount, payload
            )
            setLoadMoreEnabled(true)
            checkIfNeedHideFooter()
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LoadMoreRecycleView, defStyle, 0)
        val loadMoreEnable: Boolean
        val loadMoreFooterView: Int
        try {
            // A missing loadMoreFooterView attribute yields -1, which skips the custom footer
            // below; load-more defaults to enabled.
            loadMoreEnable = a.getBoolean(R.styleable.LoadMoreRecycleView_loadMoreEnable, true)
            loadMoreFooterView =
                a.getResourceId(R.styleable.LoadMoreRecycleView_loadMoreFooterView, -1)
        } finally {
            a.recycle()
        }

        setLoadMoreEnabled(loadMoreEnable)
        if (loadMoreFooterView != -1) {
            setLoadMoreFooterView(loadMoreFooterView)
        }

        //加入headerView container
        ensureHeaderViewContainer()
    }

    private fun checkIfNeedHideFooter() {
        // Posting 200 ms later lets childCount reflect the layout after the data change rather
        // than before it.
        postDelayed({
            val visibleItemCount: Int = childCount
            val totalItemCount: Int? = layoutManager?.itemCount
            Logger2.log(TAG, "totalItemCount: $totalItemCount  visibleItemCount: $visibleItemCount")
            // Example: 5 items with 5 attached children means the whole list fits, so the footer
            // hides and load-more stops; 30 items with 8 children, a null layoutManager, or an
            // RVLoadingAdapter inside the wrapper all keep the footer shown.
            if (totalItemCount != null && visibleItemCount == totalItemCount && mWrapAdapter?.adapter !is RVLoadingAdapter) {
                hideLoadMoreFooterView()
            } else {
                showLoadMoreFooterView()
            }
        }, 200)
    }

    private fun ensureHeaderViewContainer() {
        if (null == mHeaderViewContainer) {
            mHeaderViewContainer = LinearLayout(context)
            mHeaderViewContainer?.orientation = LinearLayout.VERTICAL
            mHeaderViewContainer?.layoutParams =
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            mHeaderViewContainer?.minimumHeight = 1
        }
    }

    private fun ensureLoadMoreFooterContainer() {
        if (mLoadMoreFooterContainer == null) {
            mLoadMoreFooterContainer = FrameLayout(context)
            val layoutParams =
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            mLoadMoreFooterContainer?.layoutParams = layoutParams
            mLoadMoreFooterContainer?.minimumHeight = 1
        }
    }

    /**
     * The container becomes INVISIBLE, so it still takes its space, and load-more is turned off
     * through the flag alone; the scroll listener stays attached and simply ignores triggers.
     */
    private fun hideLoadMoreFooterView() {
        if (mLoadMoreFooterContainer != null) {
            mLoadMoreFooterContainer?.visibility = INVISIBLE
        }
        mLoadMoreEnabled = false
    }

    private fun showLoadMoreFooterView() {
        mLoadMoreFooterContainer?.visibility = VISIBLE
    }

    fun addHeaderView(view: View?) {
        ensureHeaderViewContainer()
        mHeaderViewContainer?.addView(view)

        adapter?.notifyItemChanged(0)
    }

    /**
     * Adds one to the position, so callers pass positions of their own adapter and the header slot
     * at wrapper position 0 is skipped; for example, inner position 0 looks up wrapper position 1.
     */
    override fun findViewHolderForAdapterPosition(position: Int): ViewHolder? =
        super.findViewHolderForAdapterPosition(position + 1)

    /**
     * setAdapter always installs an RVWrapperAdapter, so this cast holds once a non-null adapter
     * is set and throws when none is.
     */
    fun getIAdapter(): Adapter<ViewHolder?> =
        (adapter as RVWrapperAdapter)
            .adapter


    fun removeHeaderView() {
        mHeaderViewContainer?.removeAllViews()
        adapter?.notifyItemChanged(0)
    }

    override fun setAdapter(adapter: Adapter<ViewHolder>?) {
        // The footer container must exist before wrapping, since the wrapper receives the
        // container reference itself; passing null clears the adapter and registers no observer.
        ensureLoadMoreFooterContainer()

        mWrapAdapter = if (adapter != null)
            RVWrapperAdapter(
                adapter, mLoadMoreFooterContainer,
                mHeaderViewContainer
            )
        else null

        //监听数据变化
        mWrapAdapter?.registerAdapterDataObserver(mAdapterDataObserver)

        super.setAdapter(mWrapAdapter)
        // Running the check right away sets the footer's initial visibility without waiting for a
        // data change.
        checkIfNeedHideFooter()
    }

    fun setLoadMoreEnabled(enable: Boolean) {
        mLoadMoreEnabled = enable
        if (enable) {
            // Removing first prevents registering the same listener twice, which would deliver
            // each load-more trigger twice.
            removeOnScrollListener(mOnLoadMoreScrollListener)
            addOnScrollListener(mOnLoadMoreScrollListener)
        } else {
            removeOnScrollListener(mOnLoadMoreScrollListener)
        }
    }

    fun setLoadMoreFooterView(@LayoutRes layoutId: Int) {
        ensureLoadMoreFooterContainer()
        val view = LayoutInflater.from(context).inflate(layoutId, mLoadMoreFooterContainer, false)
        if (view != null) {
            setLoadMoreFooterView(view)
        }
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        mOnLoadMoreListener = listener
    }

    fun setLoadMoreFooterView(loadMoreFooterView: View) {
        if (null != mLoadMoreFooterView) {
            // Replacing an existing footer hides the container and disables load-more; both stay
            // that way until the next adapter data change calls setLoadMoreEnabled and the footer
            // check.
            hideLoadMoreFooterView()
        }
        // Passing the current footer again does nothing beyond the hide above; otherwise the old
        // view is detached before the new one is added.
        if (mLoadMoreFooterView !== loadMoreFooterView) {
            mLoadMoreFooterView?.let { mLoadMoreFooterContainer?.removeView(it) }
            mLoadMoreFooterView = loadMoreFooterView
            ensureLoadMoreFooterContainer()
            mLoadMoreFooterContainer?.addView(loadMoreFooterView)
        }
    }

    companion object {
        private const val TAG = "LoadMoreRecycleReview"
    }
}
