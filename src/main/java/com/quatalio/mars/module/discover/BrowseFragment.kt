/*
 * Shows a web page in a WebView and bridges it to the app. setUpWebView registers the fragment as
 * the JavaScript object "callback", and onDestroy removes it. Page calls to onBack and
 * onClickDeepLink are posted to the UI thread. preprocessUrl swaps placeholder tokens. Deep links
 * go to a lazily built DeepLinkRouter, whose purchase results are tracked, passed back to the page
 * and shown as a toast.
 */
package com.quatalio.mars.module.discover

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quatalio.mars.module.billing.result.PurchaseResult
import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.BaseActivity
import com.quatalio.mars.base.WebFragment
import com.quatalio.mars.module.billing.DirectPurchaseViewModel
import app.deeplink.DeepLinkRouter
import app.log.Logger2
import app.base.mvp.ViewMarker
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import tracker.ext.TrackExtensionsKt.trackFragmentEvent
import app.util.CustomToast
import app.util.ViewUtils
import app.util.ViewExtensionsKt

class BrowseFragment : WebFragment<ViewMarker>() {


    companion object {
        const val TAG = "BrowseFragment"

        /**
         * Progress display is always on. A null url or title is still stored under its key, so
         * containsKey("title") is true for every bundle built here.
         */
        fun buildArguments(url: String?, title: String?): Bundle {
            val args = Bundle()
            args.putString("web_url", url)
            args.putString("title", title)
            args.putBoolean("show_progress", true)
            return args
        }

        fun newInstance(bundle: Bundle): BrowseFragment {
            return BrowseFragment().apply {
                arguments = bundle
            }
        }

        fun newFragment(url: String?, title: String?): BrowseFragment {
            return newInstance(buildArguments(url, title))
        }
    }

    /**
     * Built on first dispatch, so by then the activity must be a BaseActivity and the view
     * lifecycle must exist; the purchase observer lasts only as long as the fragment's view.
     */
    private val deepLinkDispatcher: DeepLinkRouter by lazy {
        DeepLinkRouter(
            activity as BaseActivity,
            TAG,
            DirectPurchaseViewModel().apply {
                resultLiveData.observe(viewLifecycleOwner, Observer {
                    handlePurchaseResult(it)
                })
            }
        )
    }

    private fun handlePurchaseResult(result: PurchaseResult) {
        trackNode["google_pay"] = ViewExtensionsKt.yesNo(result.channel == "googleplay")
        trackNode["pay_result"] = ViewExtensionsKt.yesNo(result.isSuccess)
        trackFragmentEvent(this, "purchase_coin", null)

        // Gives the page the outcome as 1 or 0; for example, a successful purchase runs
        // javascript:onPayResult(1).
        layoutBinding.wvContent.loadUrl("javascript:onPayResult(${if (result.isSuccess) 1 else 0})")
        Logger2.log(TAG, "handlePurchaseResult")
        if (result.isSuccess) {
            CustomToast.makeText(activity, R.string.charge_success, Toast.LENGTH_SHORT).show()
        } else {
            CustomToast.makeText(activity, R.string.charge_failed, Toast.LENGTH_SHORT).show()
        }
    }

    override val currentPage: String
        get() = TAG

    override fun createTitleView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.custom_toolbar_anim, parent, false)
    }

    /**
     * JavaScript bridge calls arrive off the main thread, so the work is posted to the UI thread.
     */
    @JavascriptInterface
    fun onBack(url: String?) {
        sendUiRunnable(Runnable {
            // Any non-null url leaves the screen directly; only a null url first steps back
            // through the WebView history.
            if (url != null) {
                activity?.onBackPressed()
            } else {
                if (layoutBinding.wvContent.canGoBack()) {
                    layoutBinding.wvContent.goBack()
                } else {
                    activity?.onBackPressed()
                }
            }
        })
    }

    @JavascriptInterface
    fun onClickDeepLink(url: String?) {
        sendUiRunnable(Runnable {
            // Skips the dispatch if the activity is gone by the time the runnable runs.
            if (ViewUtils.isAlive(activity)) {
                trackNode["uri"] = url
                trackFragmentEvent(this, "click_browser", null)
                deepLinkDispatcher.dispatch(url, trackNode.trackParams)
            }
        })
    }

    override fun onDestroy() {
        // Undoes the registration made in setUpWebView before the base class tears down.
        layoutBinding.wvContent.removeJavascriptInterface("callback")
        super.onDestroy()
    }

    override fun onReceivedTitle(title: String?) {
        val arguments = arguments ?: return
        // Page titles appear only when no title argument was given, so an explicit title is never
        // replaced.
        if (!arguments.containsKey("title")) {
            mToolbar?.setTbTitle(title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("title")?.let {
            mToolbar?.setTbTitle(it)
            trackNode["title"] = it
        }
    }

    override fun preprocessUrl(url: String?): String? {
        url ?: return null
        var newUrl: String? = url
        // Unparseable URLs are returned unchanged, and parsed ones are rebuilt; for example,
        // ?token=xxxx&a=1 becomes ?token=<current user token>&a=1.
        url.toHttpUrlOrNull()?.let {
            val urlBuilder = it.newBuilder()

            // Swap the placeholder token for the logged-in user's token
            val token = it.queryParameter("token")
            if (token != null && token.contains("xxxx")) {
                val user = UserCenter.getCurrentLoginUser()
                urlBuilder.setQueryParameter("token", user?.token)
            }

            newUrl = urlBuilder.build().toString()
        }

        return newUrl
    }

    @SuppressLint("JavascriptInterface")
    override fun setUpWebView(webView: WebView) {
        webView.addJavascriptInterface(this, "callback")
        super.setUpWebView(webView)
    }

    override fun shouldOverrideUrlLoading(url: String?): Boolean {
        // Only URLs containing "ekko" go to the router, and its result decides whether the WebView
        // skips loading; all others load normally.
        if (url != null && url.contains("ekko")) {
            return deepLinkDispatcher.dispatch(url, trackNode.trackParams)
        }
        return false
    }
}
