/*
 * Switches a container between four exclusive states (main content, loading, reload after failure,
 * and empty) by toggling the visibility of mainView and three lazily inflated ViewStubs. Each show
 * method hides mainView and the other state views, inflating its own stub on first use and reusing
 * the cached view afterwards. The empty and reload views also get holders that cache their child
 * widgets, and whole-view clicks are routed to onEmptyClick and onReloadClick. Content setters go
 * through the matching show method so the holder exists before they write into it.
 */
package com.quatalio.mars.base.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.quatalio.mars.R

class DefaultLoadingView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) :
    LoadingView(context, attrs) {

    /**
     * Bound once in init; a ViewStub can be inflated only once, so later calls use the cached
     * state views instead.
     */
    private lateinit var mVsLoading: ViewStub
    private lateinit var mVsReload: ViewStub
    private lateinit var mVsEmpty: ViewStub

    /**
     * Each stays null until its state is first shown, and the ?. calls on it are then no-ops.
     */
    private var reloadView: View? = null
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var emptyHolder: EmptyViewHolder? = null
    private var failedHolder: FailedViewHolder? = null

    init {
        // Inflates straight into this view, so the stubs become children that bindStubs can find.
        LayoutInflater.from(context).inflate(R.layout.default_loading_layout, this)
        bindStubs(this)
    }

    /**
     * Each setter first calls showEmpty or showReload so that the holder exists; calling a setter
     * therefore also switches the visible state.
     */
    override fun setActionButton(text: String, listener: OnClickListener?) {
        showEmpty()
        // The action button is made visible each time a label is set, together with its text and
        // listener.
        emptyHolder?.actionButton?.visibility = View.VISIBLE
        emptyHolder?.actionButton?.text = text
        emptyHolder?.actionButton?.setOnClickListener(listener)
    }

    override fun setEmptyImage(resId: Int) {
        showEmpty()
        emptyHolder?.image?.setImageResource(resId)
    }

    override fun setFailText(text: String) {
        showReload()
        failedHolder?.text?.text = text
    }

    override fun setFailedImage(resId: Int) {
        showReload()
        failedHolder?.image?.setImageResource(resId)
    }

    override fun setMainEmptyTitle(title: String) {
        showEmpty()
        emptyHolder?.title?.text = title
    }

    override fun setViceEmptyTitle(viceTitle: String) {
        showEmpty()
        emptyHolder?.viceTitle?.text = viceTitle
    }

    override fun showEmpty() {
        mainView?.visibility = View.GONE
        // First call inflates the stub and builds the holder; later calls only make the cached
        // view visible again.
        if (emptyView == null) {
            val view = mVsEmpty.inflate()
            emptyView = view
            // Clicks anywhere on the empty view go to onEmptyClick with the clicked view.
            emptyView?.setOnClickListener { onEmptyClick(it) }
            emptyHolder = EmptyViewHolder(view)
        } else
            emptyView?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE
        reloadView?.visibility = View.GONE
    }

    override fun showReload() {
        mainView?.visibility = View.GONE
        if (reloadView == null) {
            val view = mVsReload.inflate()
            reloadView = view
            // Clicks anywhere on the reload view go to onReloadClick.
            reloadView?.setOnClickListener { onReloadClick(it) }
            failedHolder = FailedViewHolder(view)
        } else
            reloadView?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
    }

    override fun showMain() {
        // showMain inflates nothing, so states never shown stay uninflated.
        mainView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        reloadView?.visibility = View.GONE
    }

    override fun showLoading() {
        mainView?.visibility = View.GONE
        if (loadingView == null) {
            // Unlike the other states, the loading view gets no holder and no click listener.
            loadingView = mVsLoading.inflate()
        } else {
            loadingView?.visibility = View.VISIBLE
        }
        reloadView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
    }

    private fun bindStubs(view: View) {
        // The !! makes a layout missing any of these ids fail during construction instead of on
        // first show.
        mVsLoading = view.findViewById<ViewStub>(R.id.loading)!!
        mVsReload = view.findViewById<ViewStub>(R.id.reload)!!
        mVsEmpty = view.findViewById<ViewStub>(R.id.empty)!!
    }

    private class EmptyViewHolder(view: View) {
        /**
         * All four children must exist in the inflated empty layout, or holder creation throws on
         * the first showEmpty.
         */
        val image: ImageView = view.findViewById<ImageView>(R.id.image)!!
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val viceTitle: TextView = view.findViewById<TextView>(R.id.vice_title)!!
        val actionButton: TextView = view.findViewById<TextView>(R.id.action_button)!!
    }

    private class FailedViewHolder(view: View) {
        val image: ImageView = view.findViewById<ImageView>(R.id.reload_image)!!
        val text: TextView = view.findViewById<TextView>(R.id.text)!!
    }
}
