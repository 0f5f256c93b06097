/*
 * Footer shown under a load-more list that reacts to ILoadMoreFooter callbacks by swapping between
 * a progress indicator and a status text. An error enables the view, while loading and the no-more
 * state disable it.
 */
package com.quatalio.mars.base.loadmore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.quatalio.mars.R
import loadmore.ILoadMoreFooter

class LoadMoreDefaultFooterView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle), ILoadMoreFooter {
    private var textView: TextView? = null
    private var progressView: View? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_who_like_me_load_more_footer_view, this)
        textView = findViewById<View>(R.id.textView) as TextView
        progressView = findViewById(R.id.progressView)
    }

    fun getLoadMoreView(): View = this

    /**
     * With hasMore true nothing changes, so the footer keeps whatever the last onLoading set until
     * the next callback.
     */
    override fun onLoadMoreComplete(view: View?, hasMore: Boolean) {
        if (!hasMore) {
            progressView?.visibility = GONE
            textView?.visibility = VISIBLE
            textView?.setText(R.string.load_more_no_more)
            isEnabled = false
        }
    }

    override fun onLoadMoreError(view: View?, errorCode: Int, message: String?) {
        progressView?.visibility = GONE
        textView?.visibility = VISIBLE
        textView?.setText(R.string.load_more_load_fail)
        isEnabled = true
    }

    /**
     * The loading string is written even though the text is hidden here; only progressView shows
     * during loading.
     */
    override fun onLoading(view: View?) {
        textView?.visibility = GONE
        textView?.setText(R.string.loading)
        progressView?.visibility = VISIBLE

        isEnabled = false
    }
}
