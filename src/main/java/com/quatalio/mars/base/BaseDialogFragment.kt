/*
 * Base dialog fragment that hands progress display to a BaseActivity host, styles its window, and
 * supplies tracking params and referrer data read from its arguments bundle. Runnables posted to
 * mainHandler and streams bound with bindAutoDispose both end when the fragment is destroyed.
 */
package com.quatalio.mars.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.quatalio.tracker.core.IPageTrackNode
import com.quatalio.tracker.core.ITrackNode
import com.quatalio.tracker.core.NoParentTrackNodeImpl
import com.quatalio.tracker.core.TrackParams
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.tracker.TrackManager
import tracker.TrackReferrer
import tracker.ext.ReferrerKt
import com.quatalio.mars.R

open class BaseDialogFragment : DialogFragment(), IPageTrackNode {
    /**
     * Runnables posted here run on the main thread; onDestroy drops every pending one.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    fun <X> bindAutoDispose(): AutoDisposeConverter<X> =
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))

    /**
     * Does nothing when the host is not a BaseActivity, including when the fragment is detached
     * and activity is null.
     */
    open fun hideProgress() {
        val activity = activity
        if (activity is BaseActivity) {
            activity.hideProgress()
        }
    }

    open fun showProgress() {
        val activity = activity
        if (activity is BaseActivity) {
            // Progress shown from a dialog fragment is always cancelable.
            activity.showProgress(true)
        }
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            // Any exception from showing, such as a commit after state is saved, is swallowed, so
            // callers get no error.
            super.show(fragmentManager, tag)
        } catch (ignored: java.lang.Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Must run before the dialog's content view is installed, because requestFeature fails after
     * that; it does nothing when the dialog or its window is null.
     */
    open fun setStyle() {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.requestFeature(Window.FEATURE_NO_TITLE)
                window.setWindowAnimations(R.style.base_dialog_animation)
            }
        }
    }


    val trackParams by lazy { TrackParams() }

    override fun fillTrackParams(trackParams: TrackParams) {
        trackParams.merge(this.trackParams)
    }

    override fun referrerKeyMap(): Map<String, String>? {
        return null
    }

    override fun referrerTrackNode(): ITrackNode {
        // Same referrer merge as BaseActivity, but the referrer node is read from the arguments
        // bundle instead of an intent.
        return NoParentTrackNodeImpl(arguments?.let { ReferrerKt.getReferrerTrackNode(it) }?.let {
            val params = TrackParams()
            TrackReferrer.mergeReferrer(params, referrerKeyMap(), it)
            TrackReferrer.mergeReferrer(params, TrackManager.referrerKeys, it)
            params
        });
    }
}
