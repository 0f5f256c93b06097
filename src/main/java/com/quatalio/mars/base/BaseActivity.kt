/*
 * Base activity that can host one fragment in a shared container layout, show a reusable progress
 * dialog and supply page-tracking data. When a subclass returns a fragment from createFragment,
 * onCreate inflates the container, puts an optional title view first, installs the fragment and
 * sets the status bar color. Otherwise the subclass sets its own content. Every onResume calls
 * IMManager.login and LiveManager.ensureRtmLogin, and shows an error dialog while a session id is
 * stored. Tracking params come from the activity's own trackParams, and referrer data comes from
 * the launching intent.
 */
package com.quatalio.mars.base

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.quatalio.mars.app.sdks.IMManager
import com.quatalio.mars.app.sdks.LiveManager
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.views.Toolbar
import com.quatalio.tracker.core.IPageTrackNode
import com.quatalio.tracker.core.ITrackNode
import com.quatalio.tracker.core.NoParentTrackNodeImpl
import com.quatalio.tracker.core.TrackParams
import app.ui.dialog.ProgressDialog
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.base.mvp.ViewHost
import statusbar.AuthImpl
import app.tracker.TrackManager
import tracker.TrackReferrer
import tracker.ext.ReferrerKt
import com.quatalio.mars.R
import app.util.ResourceUtils
import app.util.ViewUtils

open class BaseActivity : AppCompatActivity(), ViewHost, IPageTrackNode {

    private var progressDialog: ProgressDialog? = null

    val trackParams by lazy { TrackParams() }

    /**
     * Streams converted with this are disposed when the activity reaches ON_DESTROY.
     */
    override fun <X> bindAutoDispose(): AutoDisposeConverter<X> =
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))


    /**
     * cur_page is put only if the caller's params lack it, and then this activity's own
     * trackParams are merged in; when currentPage is null, only the merge happens.
     */
    override fun fillTrackParams(trackParams: TrackParams) {
        currentPage?.let {
            trackParams.putIfNull("cur_page", it)
        }
        trackParams.merge(this.trackParams)
    }

    open val currentPage: String?
        get() = null

    /**
     * Skipped while the activity is finishing, since onDestroy dismisses the dialog anyway; any
     * exception from dismiss is swallowed.
     */
    fun hideProgress() {
        if (isFinishing) return
        try {
            progressDialog?.dismiss()
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        try {
            progressDialog?.dismiss()
        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

    open fun createFragment(): Fragment? {
        return null
    }

    open fun createTitleView(inflater: LayoutInflater?, root: ViewGroup?): View? {
        return null
    }

    /**
     * The dialog is built on the first call and reused, so later calls only re-show it with the
     * new cancelable flag.
     */
    fun showProgress(isCancelable: Boolean) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.show(isCancelable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the fragment path builds a layout here. A null fragment leaves the content to the
        // subclass, and the status bar color is then not set by this method.
        val fragment = createFragment()
        if (fragment != null) {
            val layout = layoutInflater.inflate(
                R.layout.base_fragment_container_layout,
                null,
                false
            ) as ViewGroup
            createTitleView(layoutInflater, layout)?.let {
                // Index 0 keeps the title view ahead of the container's existing children.
                layout.addView(it, 0);
            }
            setContentView(layout)
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.container_fragment, fragment)
            // Allows the commit even after state is saved, so it does not throw for that reason;
            // the fragment replaces whatever sits in container_fragment.
            ft.commitAllowingStateLoss()
            setStatusBarColor()
        }

    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume; with no logged-in user, both arguments are null.
        IMManager.login(UserCenter.getInstance().getLoginUser()?.userId, UserCenter.getInstance().getLoginUser()?.timSig)
        LiveManager.getInstance().ensureRtmLogin()
        // The error dialog reappears on each resume for as long as currentSessionId stays
        // non-empty.
        if (!TextUtils.isEmpty(UserCenter.getInstance().currentSessionId)) {
            ViewUtils.showErrorDialog(this, UserCenter.getInstance().currentSessionId)
        }
    }

    override fun getViewer(): ViewHost = this

    /**
     * Reports false for every permission.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

    override fun referrerKeyMap(): Map<String, String>? {
        return null
    }

    override fun referrerTrackNode(): ITrackNode {
        // A referrer node is looked up in the launching intent. When one is found, params are
        // filled first from this page's referrerKeyMap and then from the global
        // TrackManager.referrerKeys; otherwise null is passed.
        return NoParentTrackNodeImpl(intent?.let { ReferrerKt.getReferrerTrackNode(it) }?.let {
            val params = TrackParams()
            TrackReferrer.mergeReferrer(params, referrerKeyMap(), it)
            TrackReferrer.mergeReferrer(params, TrackManager.referrerKeys, it)
            params
        });
    }

    open fun setStatusBarColor() {
        AuthImpl.setStatusBarColor(this, ResourceUtils.getColor(R.color.windowBg), 10)
    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        // Besides the window title, the text also goes to a Toolbar with id title when the current
        // layout has one.
        val titleView = findViewById<Toolbar>(R.id.title)
        if (titleView != null) {
            titleView.setTbTitle(title.toString())
        }
    }

    override fun setTitle(@StringRes titleId: Int) {
        super.setTitle(titleId)
        // Assigning title calls the CharSequence overload, so a title given as a string resource
        // also updates the toolbar.
        title = getString(titleId)
    }
}
