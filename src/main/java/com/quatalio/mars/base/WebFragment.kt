/*
 * Hosts a WebView inside a fragment: createContentView inflates the binding, then onViewCreated
 * configures the WebView and reads the fragment arguments to choose progress-bar visibility and
 * the URL to load, either as a GET or as a POST with a byte body. The mShowProgress flag taken
 * from the arguments is shared with the WebViewClient, which resets the bar on each page start and
 * hides it on finish, while the chrome client feeds it progress values and forwards page titles.
 * Subclasses hook in through preprocessUrl, shouldOverrideUrlLoading, onReceivedTitle,
 * setUpWebView and createWebViewClient. If setup or argument handling throws, or the URL ends up
 * null or empty, the host activity is finished.
 */
package com.quatalio.mars.base

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.context.AppContext
import com.quatalio.mars.R
import com.quatalio.mars.databinding.WebviewLayoutBinding
import app.log.Logger2
import app.base.mvp.ViewMarker
import app.util.ViewUtils

open class WebFragment<P : ViewMarker> : BaseFragment<P>() {
    /**
     * Set only in handleArguments and read again by onPageStarted, so every later navigation
     * repeats the progress choice made for the first load.
     */
    private var mShowProgress = false
    /**
     * Assigned in createContentView; all other members read it, so they may only run after the
     * content view has been inflated.
     */
    lateinit var layoutBinding: WebviewLayoutBinding

    open fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * url拦截拒绝网页跳转
             *
             * @return 返回true拦截网页跳转
             * false允许网页跳转
             */
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String?
            ): Boolean {
                // The subclass hook is checked first, so returning true there blocks the load even
                // for null or non-http URLs.
                if (this@WebFragment.shouldOverrideUrlLoading(url)) return true
                if (url == null) return false
                // A URL such as "tel:123" goes to ViewUtils.openUrl instead of the WebView, and
                // true stops the WebView from trying to load it itself.
                if (!url.startsWith("http://") && !url.startsWith("https://")) { //处理非http(s)开头的url
                    ViewUtils.openUrl(requireContext(), url)
                    return true
                }
                // http(s) links are loaded explicitly in the same WebView and reported as handled,
                // so navigation stays inside this fragment.
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (mShowProgress) {
                    layoutBinding.pbProgress.visibility = View.VISIBLE
                    layoutBinding.pbProgress.progress = 0
                } else {
                    layoutBinding.pbProgress.visibility = View.GONE
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                layoutBinding.pbProgress.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is taken out of its parent and emptied of child views before destroy(), so
        // it is no longer in the view tree when it is torn down.
        val mWebView = layoutBinding!!.wvContent
        (mWebView.parent as ViewGroup).removeView(mWebView)
        mWebView.removeAllViews()
        mWebView.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception from setup or from the first load closes the whole host activity, not only
        // this fragment.
        try {
            setUpWebView(layoutBinding.wvContent)
            handleArguments(arguments)
        } catch (e: Exception) {
            activity?.finish()
        }
    }

    open fun setUpWebView(webView: WebView) {
        try {
            // API 22 and later clear cookies with removeAllCookies and flush; older versions do
            // the same through a CookieSyncManager started and synced around the removal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            } else {
                val cookieSyncMngr = CookieSyncManager.createInstance(AppContext.getContext())
                cookieSyncMngr.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookies(null)
                cookieManager.removeSessionCookies(null)
                cookieSyncMngr.stopSync()
                cookieSyncMngr.sync()
            }
        } catch (e: Exception) {
            // failures while clearing cookies are ignored
        }
        // Runs whether or not clearing succeeded: the new session accepts cookies, including
        // third-party cookies for this WebView.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        val settings = webView.settings
        settings.domStorageEnabled = true
        settings.loadsImagesAutomatically = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.useWideViewPort = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.javaScriptCanOpenWindowsAutomatically = true

        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // The dialog cannot be dismissed by back or outside touch, and returning true
                // marks the alert as handled, so the page's alert() stays blocked until OK calls
                // result.confirm().
                AlertDialog.Builder(mActivity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_ok) { dialog, which -> result.confirm() }
                    .show()
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Values in the range 0 to 100 are written even while the bar is hidden;
                // visibility is controlled only by handleArguments and the WebViewClient.
                layoutBinding.pbProgress.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                this@WebFragment.onReceivedTitle(title)
            }
        }
        // Installed last through the open factory, so a subclass overriding createWebViewClient
        // replaces the default URL and progress handling.
        webView.webViewClient = createWebViewClient()
    }

    open fun onReceivedTitle(title: String?) {
        // do nothing
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false: the returned root is attached by the caller rather than here.
        layoutBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.webview_layout,
            parent,
            false
        )
        return layoutBinding.root
    }

    private fun handleArguments(args: Bundle?) {
        // A missing Bundle or missing key both give false.
        mShowProgress = args?.getBoolean("show_progress", false) ?: false

        if (mShowProgress) {
            layoutBinding.pbProgress.visibility = View.VISIBLE
            layoutBinding.pbProgress.progress = 0
        } else {
            layoutBinding.pbProgress.visibility = View.GONE
        }
        // preprocessUrl runs before the emptiness check, so a subclass returning null or "" closes
        // the activity.
        val url = preprocessUrl(args?.getString("web_url"))
        val data = args?.getByteArray("data")
        if (url.isNullOrEmpty()) {
            activity?.finish()
        } else {
            Logger2.debug("WebFragment", "load url" + url)
            // Non-null "data" bytes are sent as a POST body; without them the URL is loaded with a
            // plain GET.
            if (data != null) {
                layoutBinding.wvContent.postUrl(url, data)
            } else {
                layoutBinding.wvContent.loadUrl(url)
            }
        }
    }

    /**
     * 增加对url的预处理
     */
    open fun preprocessUrl(url: String?): String? {
        return url
    }

    /**
     * Returning false leaves the decision to the WebViewClient's scheme rules.
     */
    open fun shouldOverrideUrlLoading(url: String?): Boolean {
        return false
    }
}
