/*
 * Shows a paged list in a LoadMoreRecycleView, with an optional header above it. The first load
 * goes through the doRequest and handleSuccessResponse overrides. With a header, its data arrives
 * first and is bound, and then ListLoadingTask fetches page 1; without one, page 1 goes straight
 * to setListData. Further pages come from a footer tap or the scroll listener, which start
 * LoadMoreTask; its result goes to the handleLoadMore* callbacks and then onLoadMoreFinish.
 * mListData is the list the adapter shows, and mPage holds the next page to request: 2 after each
 * first-page load, plus one after each page appended.
 */
package com.quatalio.mars.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.ItemBinder
import app.base.mvp.ItemBinderFactory
import app.base.mvp.LoadMoreCallback
import app.base.mvp.ViewMarker
import app.util.ResourceUtils
import loadmore.ILoadMoreFooter
import com.quatalio.mars.R
import com.quatalio.mars.base.loadmore.LoadMoreDefaultFooterView
import com.quatalio.mars.base.loadmore.LoadMoreRecycleView
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.ListItemData
import com.quatalio.mars.util.async.CustomAsyncTask
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections

/**
 * RecycleView填充
 */
abstract class RecycleViewFragment<M, P : ViewMarker> :
    LoadingFragment<P>(), LoadMoreCallback {
    /**
     * The adapter is built on this same list object. Refreshes and appended pages build a new list
     * and hand the old and new lists to DiffCallbackUtil.create together with the adapter.
     */
    private var mListData = mutableListOf<M>()
    private var mRecyclerView: LoadMoreRecycleView? = null
    private var mLoadingAdapter: RVLoadingAdapter? = null
    private var mAdapter: AbstractAdapter<M>? = null
    private var mLMHandler: ILoadMoreFooter? = null
    private var mLoadMoreTask: LoadMoreTask? = null
    private var mListLoadingTask: ListLoadingTask? = null
    private var mHeaderView: View? = null
    /**
     * Set only when createHeaderViewHolder returns a factory; once set, addHeaderView returns at
     * once.
     */
    private var mVHHeader: ItemBinderFactory<Any>? = null

    // 下一页索引
    private var mPage = 1
    /**
     * True from the start of a LoadMoreTask until onLoadMoreFinish; while true, neither load-more
     * trigger starts another task.
     */
    private var mMoreLoading: Boolean = false
    private var mListLoading: Boolean = false
    /**
     * Can be turned off through setNeedLoadMore before the view exists; the fragment argument is
     * read only while this is still true, so the argument can turn load-more off but never back
     * on.
     */
    private var mNeedLoadMore: Boolean = true
    private var mHasHeader: Boolean = false
    /**
     * Set once requestHeaderData returns a response; it makes handleSuccessResponse treat the
     * first response as header data.
     */
    private var mHasHeaderData = false

    /**
     * Returns the live backing list, not a snapshot.
     */
    fun getListSource(): List<M> {
        return mListData
    }

    /**
     * Read in createLoadedView to decide whether a footer is installed, and again by setListData
     * when it re-enables load-more.
     */
    fun setNeedLoadMore(needLoadMore: Boolean) {
        this.mNeedLoadMore = needLoadMore
    }

    override fun createLoadedView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.more_common_recyclerview, container)
        mRecyclerView = view.findViewById<View>(R.id.rv_single_list) as LoadMoreRecycleView
        // With no item animator, diff updates and insertions show without animation.
        mRecyclerView?.setItemAnimator(null)
        setShowMainAnimationDuration(0)
        val argument = arguments
        if (mNeedLoadMore && argument != null) {
            mNeedLoadMore = argument.getBoolean(ARG_NEED_LOAD_MORE, true)
        }
        if (mNeedLoadMore) {
            val loadMoreFooterView = LoadMoreDefaultFooterView(mActivity)
            mRecyclerView?.setLoadMoreFooterView(loadMoreFooterView)
            // A footer tap requests the next page without consulting isNeedLoadMore, and first
            // resets the footer through onLoadMoreStart.
            loadMoreFooterView.setOnClickListener {
                if (!mMoreLoading && isLoadedSuccess() && !mListLoading) {
                    mLMHandler?.onLoadMoreStart(null)
                    mMoreLoading = true
                    // Any earlier task is cancelled first so that mLoadMoreTask only ever refers
                    // to the newest request.
                    if (mLoadMoreTask != null) {
                        mLoadMoreTask!!.cancel(true)
                    }
                    mLoadMoreTask = LoadMoreTask(this@RecycleViewFragment)
                    mLoadMoreTask?.execute()
                }
            }
            mLMHandler = loadMoreFooterView
            mRecyclerView?.setOnLoadMoreListener {
                if (!mMoreLoading && isLoadedSuccess() && !mListLoading) {
                    // When the subclass reports no more pages, the footer goes straight to its
                    // empty state and load-more is disabled.
                    val needLoadMore = isNeedLoadMore()
                    if (needLoadMore) {
                        mMoreLoading = true
                        if (mLoadMoreTask != null) {
                            mLoadMoreTask!!.cancel(true)
                        }
                        mLoadMoreTask = LoadMoreTask(this@RecycleViewFragment)
                        mLoadMoreTask?.execute()
                    } else {
                        handleLoadMoreEmpty(null)
                    }
                }
            }
        } else {
            mRecyclerView?.setLoadMoreEnabled(false)
        }

        // Runs before addHeaderView, so a subclass's layout manager is in place before the header
        // and loading adapter are attached.
        setupRecyclerview(mRecyclerView)
        // 添加头部
        addHeaderView()
        return view
    }

    /**
     * 默认以LinearLayoutManager 展示
     * 如有需求重写
     */
    open fun setupRecyclerview(recyclerView: RecyclerView?) {
        recyclerView?.layoutManager = LinearLayoutManager(mActivity)
    }

    /**
     * Inflates the header and lets the factory find its views at position 0. It then installs
     * RVLoadingAdapter as a placeholder below the header until list data replaces it, and shows
     * the main view at once so the header is visible while the list is still loading.
     */
    private fun addHeaderView() {
        if (mVHHeader != null) return
        mVHHeader = createHeaderViewHolder() ?: return
        mHeaderView = mVHHeader?.run {
            val inflater = LayoutInflater.from(mActivity)
            createView(inflater, null)
        }
        mVHHeader?.run {
            findViews(mHeaderView, 0)
        }
        mRecyclerView?.addHeaderView(mHeaderView)
        mLoadingAdapter = RVLoadingAdapter(mActivity, ResourceUtils.getDimenPixels(R.dimen.list_loading_padding_top))
        mRecyclerView?.setAdapter(mLoadingAdapter)
        mHasHeader = true
        setInitLoadingView(false)
        showMainView()
    }

    open fun createHeaderViewHolder(): ItemBinderFactory<Any>? = null

    fun getAdapter(): RecyclerView.Adapter<*>? {
        return mAdapter
    }

    fun getRecyclerView(): RecyclerView? {
        return mRecyclerView
    }

    /**
     * The offset is the number of items already held. For example, after a first page of 20 items,
     * this asks for offset 20, page 2.
     */
    override fun doLoadMoreRequest(): ApiResponse<*>? {
        return requestListData(false, mListData.size, mPage)
    }

    /**
     * When a header exists and requestHeaderData returns something, that response is the result of
     * the first load, and the list is fetched later by ListLoadingTask. forceRefresh is true until
     * the first load has succeeded.
     */
    override fun doRequest(): ApiResponse<*>? {
        if (mHasHeader) {
            val headerResp: ApiResponse<*>? = requestHeaderData(!isLoadedSuccess())
            if (headerResp != null) {
                mHasHeaderData = true
                return headerResp
            }
        }
        return requestListData(true, 0, 1)
    }

    @WorkerThread
    abstract fun requestListData(isRefresh: Boolean, offset: Int, page: Int): ApiResponse<*>?

    @WorkerThread
    open fun requestHeaderData(forceRefresh: Boolean): ApiResponse<*>? = null

    /**
     * The flag is set before execute so that both load-more triggers stay blocked for the whole
     * first-page fetch.
     */
    private fun executeListTask() {
        if (mListLoadingTask != null) {
            mListLoadingTask?.cancel(true)
        }
        mListLoadingTask = ListLoadingTask(this)
        mListLoading = true
        mListLoadingTask?.execute()
    }

    /**
     * On the header path, response.data holds the header's data and is bound at position 0 before
     * page 1 is requested.
     */
    override fun handleSuccessResponse(response: ApiResponse<*>) {
        if (!mHasHeader || !mHasHeaderData) {
            setListData(response)
            return
        }

        // 绑定头部数据
        mVHHeader?.bindViewData(0, response.data, 0)
        // 加载列表数据
        executeListTask()
    }

    private fun handleListLoadingEmpty(response: ApiResponse<*>?) {
        // 数据为空处理
        setListData(response)
    }

    /**
     * The retry click is wired only while the recycler still shows the loading placeholder;
     * tapping it runs ListLoadingTask again.
     */
    private fun handleListLoadingFail(response: ApiResponse<*>?) {
        // 数据加载失败处理
        var view: View? = null
        if (mRecyclerView?.getIAdapter() != null
            && mRecyclerView?.getIAdapter() is RVLoadingAdapter
            && mLoadingAdapter != null
        ) {
            view = mLoadingAdapter!!.loadingView
        }
        view?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                executeListTask()
            }
        })
    }

    private fun handleListLoadingSuccess(response: ApiResponse<*>?) {
        // 加载成功，去掉loading布局
        mLoadingAdapter = null
        setListData(response)
    }

    /**
     * Items are taken from getRespList (isFirst true) first, otherwise from an array or any
     * Collection. Any other type, or a null response, yields an empty list. The first call appends
     * to mListData and creates the adapter, which replaces the loading placeholder. Later calls
     * send only the new page through handleListData and diff it against the current list.
     */
    private fun setListData(response: ApiResponse<*>?) {
        if (mListData == null) {
            mListData = ArrayList()
        }
        // For example, a ListItemData holding 20 items fills this list with those 20 items through
        // the getRespList branch.
        val data = ArrayList<M>()
        var respData: Any? = null
        if (response != null && response.data != null) {
            respData = response.data
        }
        if (respData != null) {
            val m = getRespList(respData, true)
            if (m != null) {
                data.addAll(m)
            } else {
                if (respData.javaClass.isArray) {
                    val array: Array<M> = respData as Array<M>
                    Collections.addAll(data, *array)
                } else if (respData is Collection<*>) {
                    @Suppress("UNCHECKED_CAST")
                    data.addAll(respData as Collection<M>)
                }
            }
        }

        if (mAdapter == null) {
            mListData.addAll(data)
            handleListData(mListData)
            mAdapter = RecycleViewAdapter(mActivity!!, mListData)
            mRecyclerView?.adapter = mAdapter
        } else {
            handleListData(data)
            DiffCallbackUtil.create(mListData, data, mAdapter!!)
        }
        // The footer is reset and load-more re-enabled after every first-page load, which undoes
        // any earlier empty or error state; paging restarts from page 2.
        mLMHandler?.onLoadMoreStart(null)
        mRecyclerView?.setLoadMoreEnabled(mNeedLoadMore)
        mPage = 2
    }

    /**
     * Appends the item at the end. Before any adapter exists, it starts a new one-item list and
     * builds the adapter on it.
     */
    fun addToList(item: M?) {
        if (item == null) return
        if (mAdapter == null) {
            mListData = ArrayList()
            mListData.add(0, item)
            mAdapter = RecycleViewAdapter(mActivity!!, mListData)
            mRecyclerView?.adapter = mAdapter
            showMainView()
        } else {
            mListData.add(item)
            mAdapter?.notifyItemInserted(mListData.size - 1)
            showMainView()
        }
        showMainView()
    }

    /**
     * Same as addToList, except that the item goes to the front and the notification is for
     * position 0.
     */
    fun addToListFirst(item: M?) {
        if (item == null) return
        if (mAdapter == null) {
            mListData = ArrayList()
            mListData.add(0, item)
            mAdapter = RecycleViewAdapter(mActivity!!, mListData)
            mRecyclerView?.adapter = mAdapter
            showMainView()
        } else {
            mListData.add(0, item)
            mAdapter?.notifyItemInserted(0)
            showMainView()
        }
    }

    fun insertToList(data: M?, position: Int) {
        // A position equal to the size appends the item; a larger position is ignored.
        if (data != null && mListData != null && position <= mListData.size) {
            mListData.add(position, data)
            mAdapter?.notifyItemInserted(position)
            showMainView()
        }
    }

    /**
     * Subclass hook that may edit the list in place. It receives the whole backing list on the
     * first load, only the new page on a refresh, and the merged old-plus-new list on load-more.
     */
    open fun handleListData(list: MutableList<M>) {}

    /**
     * Builds the merged list as current items followed by the new page, using getRespList with
     * isFirst false. Unlike setListData, the fallback here accepts arrays and Lists only. The next
     * page then goes up by one, for example 2 to 3.
     */
    override fun handleLoadMoreResponse(response: ApiResponse<*>) {
        val respData: Any? = response.data
        val m: List<M>? = getRespList(respData, false)
        val t: MutableList<M> = ArrayList()
        t.addAll(mListData)
        if (m != null) {
            t.addAll(m)
        } else {
            if (respData!!.javaClass.isArray) {
                val array = respData as Array<M>
                Collections.addAll(t, *array)
            } else if (respData is List<*>) {
                t.addAll(respData as Collection<M>)
            }
        }
        handleListData(t)
        if (mAdapter != null) {
            DiffCallbackUtil.create(mListData, t, mAdapter!!)
        }
        mPage++
    }

    /**
     * The default extraction understands ListItemData only. Returning null makes the callers fall
     * back to treating the data as an array or collection.
     */
    open fun getRespList(respData: Any?, isFirst: Boolean): List<M>? {
        return if (respData is ListItemData<*>) {
            val temp = respData as ListItemData<M>
            temp.items
        } else null
    }

    override fun handleLoadMoreFail(response: ApiResponse<*>) {
        if (mLMHandler != null) {
            mLMHandler!!.onLoadMoreError(null, response.code, response.msg)
        }
    }

    /**
     * Load-more stays disabled until the next setListData turns it back on.
     */
    override fun handleLoadMoreEmpty(response: ApiResponse<*>?) {
        if (mLMHandler != null) {
            mLMHandler!!.onLoadMoreEmpty(null, false)
        }
        mRecyclerView?.setLoadMoreEnabled(false)
    }

    /**
     * Clearing the flag here lets the next scroll or tap start another page request.
     */
    override fun onLoadMoreFinish(apiResponse: ApiResponse<*>) {
        mMoreLoading = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both tasks are cancelled; their onPostExecute also drops results once the fragment is
        // detached or has no context.
        if (mLoadMoreTask != null) {
            mLoadMoreTask?.cancel(true)
        }
        if (mListLoadingTask != null) {
            mListLoadingTask?.cancel(true)
        }
    }

    open fun isNeedLoadMore(): Boolean {
        return true
    }

    fun goneHeaderView() {
        if (mHeaderView != null) {
            mHeaderView?.visibility = View.GONE
        }
    }

    fun visibleHeaderView() {
        if (mHeaderView != null) {
            mHeaderView?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns null for positions that have no bound holder, or whose holder is not a
     * RWrapViewHolder (such as the header).
     */
    fun findViewHolderByPosition(position: Int): ItemBinder<*>? {
        val vh: RecyclerView.ViewHolder? = mRecyclerView?.findViewHolderForAdapterPosition(position)
        return if (vh is AbstractAdapter.RWrapViewHolder<*>) {
            (vh as AbstractAdapter.RWrapViewHolder<*>).viewHolder
        } else null
    }

    /**
     * Delegates holder creation and view types to the fragment's hooks; the factory is cast
     * unchecked to the list's item type.
     */
    inner class RecycleViewAdapter(context: Context, data: List<M>) : AbstractAdapter<M>(context, data) {
        override fun createViewHolder(viewType: Int): ItemBinderFactory<M> {
            return this@RecycleViewFragment.createViewHolder(viewType) as ItemBinderFactory<M>
        }

        override fun getItemViewType(position: Int, item: M?): Int {
            return this@RecycleViewFragment.getItemViewType(position, item)
        }
    }

    abstract fun createViewHolder(viewType: Int): ItemBinderFactory<*>?

    open fun getItemViewType(position: Int, item: M?): Int {
        return 0
    }

    inner class LoadMoreTask(mm: LoadMoreCallback) : CustomAsyncTask<Void?, Void?, ApiResponse<*>>() {
        val fragmentRef: WeakReference<LoadMoreCallback> = WeakReference(mm)

        /**
         * An exception becomes an error response, so it reaches handleLoadMoreFail. A null is
         * returned only when the callback has already been collected.
         */
        override fun doInBackground(vararg args: Void?): ApiResponse<*>? {
            val m = fragmentRef.get()
            if (m != null) {
                return try {
                    m.doLoadMoreRequest()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ApiResponse<Any>().also {
                        it.isError = true
                    }
                }
            }
            return null
        }

        override fun onPostExecute(response: ApiResponse<*>?) {
            val m = fragmentRef.get()
            if (m != null) {
                val fragment = m as Fragment
                if (fragment.isDetached || fragment.context == null) {
                    return
                }

                // Empty is checked before error. A null response triggers no handler and no
                // onLoadMoreFinish.
                if (response == null || response.isEmpty) {
                    if (response != null) {
                        m.handleLoadMoreEmpty(response)
                    }
                } else if (response.isError) {
                    m.handleLoadMoreFail(response)
                } else {
                    m.handleLoadMoreResponse(response)
                }
                if (response != null) {
                    m.onLoadMoreFinish(response)
                }
            }
        }

    }

    /**
     * A nested class that reaches the fragment only through the WeakReference, and always requests
     * page 1 at offset 0.
     */
    class ListLoadingTask(mm: RecycleViewFragment<*, *>) : CustomAsyncTask<Void?, Void?, ApiResponse<*>?>() {
        var fragmentRef = WeakReference(mm)

        override fun doInBackground(vararg args: Void?): ApiResponse<*>? {
            var resp: ApiResponse<*>? = null
            val m = fragmentRef.get()
            if (m != null) {
                if (m.isDetached || m.context == null) {
                    return null
                }
                // mListLoading is set on the main thread before execute and cleared in
                // onPostExecute only when a response arrives; while it is true, both load-more
                // triggers do nothing, so paging cannot race a first-page reload.
                resp = m.requestListData(true, 0, 1)
                if (resp == null) {
                    // A null result is swapped for a non-error response with null data, so that
                    // onPostExecute still runs a handler and clears mListLoading.
                    resp = ApiResponse<Any?>()
                    resp.data = null
                    resp.isError = false
                }
            }
            return resp
        }

        override fun onPostExecute(response: ApiResponse<*>?) {
            val m = fragmentRef.get()
            if (m != null) {
                if (m.isDetached || m.context == null) {
                    return
                }
                // Here error is checked before empty, the reverse of LoadMoreTask's order.
                if (response != null) {
                    if (response.isError) {
                        m.handleListLoadingFail(response)
                    } else if (response.isEmpty) {
                        m.handleListLoadingEmpty(response)
                    } else {
                        m.handleListLoadingSuccess(response)
                    }
                    m.mListLoading = false
                }
            }
        }

    }

    companion object {
        /**
         * Boolean fragment argument, read in createLoadedView; a missing key counts as true.
         */
        const val ARG_NEED_LOAD_MORE = "NEED_LOAD_MORE"
    }
}
