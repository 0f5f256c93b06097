package loadmore

/**
 * Called by LoadMoreRecycleView when the list is scrolled to its end.
 */
fun interface OnLoadMoreListener {
    fun onLoadMore()
}
