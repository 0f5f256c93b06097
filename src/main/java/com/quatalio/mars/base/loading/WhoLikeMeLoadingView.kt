/*
 * Switches a loading container between four mutually exclusive states: the inherited mainView, a
 * loading view, an empty view and a reload view for failures. The last three come from ViewStubs
 * looked up once in init, are inflated lazily on first show, and are only toggled by visibility
 * afterwards. Each show method hides the other three, and every setter first calls its matching
 * show method so the view and its holder exist before text, images or listeners are applied.
 */
package com.quatalio.mars.base.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.quatalio.mars.R

class WhoLikeMeLoadingView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LoadingView(context, attrs) {
    /**
     * A ViewStub can be inflated only once and is then replaced in the hierarchy, so each stub is
     * reached only through the null check on its matching view field in the show methods.
     */
    private lateinit var mVsLoading: ViewStub
    private lateinit var mVsEmpty: ViewStub
    private lateinit var mVsReload: ViewStub

    /**
     * Stays null until the matching stub is inflated; the null test in each show method decides
     * between inflating and just making the view visible again.
     */
    private var emptyView: View? = null
    private var reloadView: View? = null
    private var loadingView: View? = null

    private var emptyHolder: EmptyViewHolder? = null
    private var reloadHolder: FailedViewHolder? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_who_like_me_loading_view, this)
        bindViews(this)
    }

    /**
     * Calling this also switches the display to the empty state, then reveals and labels the
     * button and attaches the listener.
     */
    override fun setActionButton(text: String, listener: OnClickListener?) {
        showEmpty()
        if (emptyHolder == null) return
        emptyHolder!!.button?.let {
            it.visibility = VISIBLE
            it.text = text
            it.setOnClickListener(listener)
        }
    }

    override fun setEmptyImage(imageRes: Int) {
        showEmpty()
    }

    override fun setFailText(text: String) {
        showReload()
        if (reloadHolder !== null) {
            reloadHolder!!.textView?.text = text
        }
    }

    override fun setFailedImage(imageRes: Int) {
        showReload()
        if (reloadHolder !== null) {
            reloadHolder!!.imageView?.setImageResource(imageRes)
        }
    }

    override fun setMainEmptyTitle(title: String) {
        showEmpty()
        emptyHolder?.titleView?.text = title
    }

    override fun setViceEmptyTitle(viceTitle: String) {
        showEmpty()
        emptyHolder?.subtitleView?.text = viceTitle
    }

    override fun showEmpty() {
        mainView?.visibility = GONE
        if (emptyView == null) {
            emptyView = mVsEmpty.inflate()
            emptyHolder = EmptyViewHolder(emptyView!!)
        } else {
            emptyView!!.visibility = VISIBLE
        }
        loadingView?.visibility = GONE
        reloadView?.visibility = GONE
    }

    override fun showReload() {
        mainView?.visibility = GONE
        if (reloadView == null) {
            reloadView = mVsReload.inflate()
            // The click listener covers the whole inflated reload view, is attached once on first
            // inflation, and forwards to the inherited onReloadClick.
            reloadView?.setOnClickListener {
                onReloadClick(it)
            }
            reloadHolder = FailedViewHolder(reloadView!!)
        } else {
            reloadView!!.visibility = VISIBLE
        }
        loadingView?.visibility = GONE
        emptyView?.visibility = GONE
    }

    /**
     * Unlike the other states, showing main never inflates anything; views whose stubs were never
     * inflated are still null and are skipped by the safe calls.
     */
    override fun showMain() {
        mainView?.visibility = VISIBLE
        emptyView?.visibility = GONE
        loadingView?.visibility = GONE
        reloadView?.visibility = GONE
    }

    override fun showLoading() {
        mainView?.visibility = GONE
        if (loadingView == null) {
            loadingView = mVsLoading.inflate()
        } else {
            loadingView!!.visibility = VISIBLE
        }
        reloadView?.visibility = GONE
        emptyView?.visibility = GONE
    }

    private fun bindViews(v: View) {
        mVsLoading = v.findViewById<View>(R.id.loading_stub) as ViewStub
        mVsReload = v.findViewById<View>(R.id.reload_stub) as ViewStub
        mVsEmpty = v.findViewById<View>(R.id.empty_stub) as ViewStub
    }

    /**
     * The non-null casts make construction throw if the inflated empty layout lacks any of these
     * ids, so the fields hold views whenever a holder exists.
     */
    class EmptyViewHolder(view: View) {
        val titleView: TextView? = view.findViewById<View>(R.id.empty_title_tt) as TextView
        val subtitleView: TextView? = view.findViewById<View>(R.id.empty_subtitle_tt) as TextView
        val button: Button? = view.findViewById<View>(R.id.empty_btn) as Button
    }

    class FailedViewHolder(view: View) {
        val imageView: ImageView? = view.findViewById<View>(R.id.iv_self_loading_failed_view) as ImageView
        val textView: TextView? = view.findViewById<View>(R.id.tv_self_loading_failed_view) as TextView
    }
}
