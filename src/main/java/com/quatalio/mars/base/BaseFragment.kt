/*
 * Base fragment that builds its root RelativeLayout from optional content, title, foot and float
 * views supplied by subclasses, and routes UI messages through a handler tied to the attach/detach
 * window. onAttach stores the activity and creates the handler and the presenter. onDetach clears
 * pending messages and nulls all three, so the send helpers stop doing anything afterwards.
 * Visibility changes from setUserVisibleHint are debounced through message 10010 and reach
 * onUserVisible or onUserInvisible only after onActivityCreated. The fragment also owns a
 * MaterialDialog progress indicator, a CompositeDisposable disposed on destroy, and a track node
 * that receives cur_page.
 */
package com.quatalio.mars.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.afollestad.materialdialogs.MaterialDialog
import com.quatalio.mars.views.Toolbar
import com.quatalio.tracker.core.TrackModel
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.base.mvp.ViewHost
import app.base.mvp.ViewMarker
import tracker.ext.TrackExtensionsKt
import com.quatalio.mars.R
import app.util.ViewUtils

abstract class BaseFragment<P : ViewMarker> : Fragment(), ViewHost {
    /**
     * Non-null only between onAttach and onDetach.
     */
    @JvmField var mUiHandler: FragmentHandler? = null
    /**
     * Disposed in onDestroy, so subscriptions added here end with the fragment.
     */
    @JvmField var compositeDisposable = CompositeDisposable()
    val fFragment: Fragment = this
    @JvmField var mPresenter: P? = null
    private var mRootLayout: RelativeLayout? = null
    @JvmField var mToolbar: Toolbar? = null
    private var mProgressDialog: MaterialDialog? = null
    /**
     * Set in onActivityCreated; until then, handleMe ignores visibility messages.
     */
    private var mFragmentCreated = false
    /**
     * Holds the latest value from setUserVisibleHint and is read when the delayed message fires,
     * not when it was sent.
     */
    private var mIsUserVisible = false
    @JvmField var mActivity: Activity? = null
    override fun <X> bindAutoDispose(): AutoDisposeConverter<X> =
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))

    open fun createPresenter(): P? {
        return null
    }

    open fun createContentView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    fun isFloatingTitle(): Boolean {
        return false
    }

    open fun createTitleView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    fun isFloatingFootView(): Boolean {
        return false
    }

    open fun createFootView(inflater: LayoutInflater, root: ViewGroup?): View? {
        return null
    }

    open fun createFloatView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    private fun initTitleView(mTitleView: View?) {
        if (mTitleView != null) {
            mToolbar = mTitleView.findViewById<Toolbar>(R.id.title)
        }
    }


    open fun onUserVisible() {}

    open fun onUserInvisible() {}


    open fun interceptBackEvent(view: View?): Boolean {
        return false
    }


    override fun getViewer(): ViewHost = this


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        mActivity = context as Activity
        mUiHandler = FragmentHandler(this)
        // The presenter lives from attach to detach; a subclass returning null leaves mPresenter
        // null.
        mPresenter = createPresenter()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mFragmentCreated = true
        // Re-delivers a hint that arrived after attach but before this point, because handleMe
        // dropped that earlier message while mFragmentCreated was false.
        sendUserVisibleMessage()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsUserVisible = isVisibleToUser
        // Before onAttach no handler exists, so only the flag is stored, and onActivityCreated
        // delivers it later.
        sendUserVisibleMessage()
    }


    /**
     * Removing any pending 10010 before re-sending it with a 20 ms delay collapses rapid changes.
     * For example, hints true and then false within 20 ms produce a single onUserInvisible call.
     */
    private fun sendUserVisibleMessage() {
        if (mUiHandler != null) {
            // message 10010 delivers the visibility change to handleMe
            removeUiMessage(10010)
            sendEmptyUiMessageDelayed(10010, 20)
        }
    }

    /**
     * Receives every message the handler delivers, including 10010, before handleMe acts on it;
     * overrides must call super.
     */
    @CallSuper
    open fun handleUiMessage(msg: Message) {}
    /**
     * Each send helper goes through mUiHandler and does nothing when it is null, that is, before
     * onAttach or after onDetach.
     */
    fun sendEmptyUiMessage(what: Int) {
        val uiHandler = mUiHandler
        uiHandler?.sendEmptyMessage(what)
    }

    fun sendEmptyUiMessageDelayed(what: Int, delayMillis: Long) {
        val uiHandler = mUiHandler
        uiHandler?.sendEmptyMessageDelayed(what, delayMillis)
    }


    /**
     * Reached only from FragmentHandler, and only while the fragment is not detached.
     */
    private fun handleMe(message: Message) {
        handleUiMessage(message)
        when (message.what) {
            10010 -> if (mFragmentCreated) {
                if (mIsUserVisible) {
                    onUserVisible()
                } else {
                    onUserInvisible()
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val isFloatingTitle = isFloatingTitle()
        val isFloatingFootView = isFloatingFootView()
        // The root is built in code with id base_rl_root, and every subclass view becomes its
        // child.
        val rootView = RelativeLayout(mActivity)
        rootView.id = R.id.base_rl_root
        rootView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        mRootLayout = rootView
        val contentView = createContentView(
            inflater,
            null,
            savedInstanceState
        )
        // The elvis operator binds before ==, so a null content view compares 0 with NO_ID (-1)
        // and is skipped; a content view without an id gets base_rl_content.
        if (contentView?.id ?: 0 == View.NO_ID) {
            contentView?.id = R.id.base_rl_content
        }
        var titleView: View? = null
        // Content is added first and fills the root, so the title added afterwards is drawn on top
        // of it.
        if (isFloatingTitle) { //float title
            if (contentView != null) {
                contentView.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                rootView.addView(contentView)
            }
            createTitleView(
                inflater,
                rootView,
                savedInstanceState
            )?.let {
                titleView = it
                // createTitleView receives rootView and may already have attached the view, so it
                // is added only when ViewUtils.isChildOf says it is not already under rootView.
                if (!ViewUtils.isChildOf(rootView, it)) {
                    rootView.addView(it)
                }
            }
        } else { //normal title
            createTitleView(
                inflater,
                rootView,
                savedInstanceState
            )?.let {
                titleView = it
                if (!ViewUtils.isChildOf(rootView, it)) {
                    rootView.addView(it)
                }
            }
            if (contentView != null) {
                val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                titleView?.let {
                    // No content has been added yet in this branch, so child 0 is the first view
                    // attached, normally the title. It gets base_rl_title if it has no id, and the
                    // content's layout rule is anchored to that id.
                    val toolbar = rootView.getChildAt(0)
                    if (toolbar.id == View.NO_ID) toolbar.id = R.id.base_rl_title
                    layoutParams.addRule(4 - 1, toolbar.id)
                    // initTitleView then searches this child for the toolbar.
                    titleView = toolbar
                }
                contentView.layoutParams = layoutParams
                rootView.addView(contentView)
            }
        }
        // The foot view is pinned to the bottom of the root and added after the content, so it
        // sits over the content unless the rule below moves the content up.
        createFootView(inflater, null)?.let {
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            it.layoutParams = layoutParams
            rootView.addView(it)
            // For a non-floating foot, the content is laid out above it by id, and base_rl_foot is
            // assigned when the foot has no id; a floating foot overlaps the content.
            if (!isFloatingFootView && contentView != null) {
                if (it.id == View.NO_ID) {
                    it.id = R.id.base_rl_foot
                }
                val contentParams = contentView.layoutParams as RelativeLayout.LayoutParams
                contentParams.addRule(RelativeLayout.ABOVE, it.id)
                contentView.layoutParams = contentParams
            }
        }
        // Added last so it is drawn over everything else; it is skipped if the subclass already
        // attached it to rootView.
        createFloatView(inflater, rootView, savedInstanceState)?.let {
            if (!ViewUtils.isChildOf(rootView, it)) rootView.addView(it)
        }
        // mToolbar is set only when the title view contains a Toolbar with id title.
        initTitleView(titleView)
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses that override currentPage get it recorded on their track node once the view
        // exists.
        currentPage?.let {
            trackNode.set("cur_page", it)
        }
    }

    open val currentPage: String?
        get () = null

    override fun onDetach() {
        super.onDetach()
        // Drops queued messages and runnables so none run against the detached fragment; nulling
        // the handler afterwards turns every send helper into a no-op.
        if (mUiHandler != null) {
            mUiHandler!!.removeCallbacksAndMessages(null)
        }

        mPresenter = null
        mActivity = null
        mUiHandler = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mProgressDialog?.dismiss()
        compositeDisposable.dispose()
        // clear all the subscription
        compositeDisposable.clear()
    }

    fun removeUiMessage(what: Int) {
        val uiHandler = mUiHandler
        uiHandler?.removeMessages(what)
    }

    fun sendUiMessage(message: Message) {
        val uiHandler = mUiHandler
        uiHandler?.sendMessage(message)
    }

    fun sendUiMessageDelayed(msg: Message, delayMillis: Long) {
        val uiHandler = mUiHandler
        uiHandler?.sendMessageDelayed(msg, delayMillis)
    }

    fun sendUiRunnable(runnable: Runnable) {
        if (mUiHandler != null) {
            mUiHandler!!.post(runnable)
        }
    }

    fun sendUiRunnable(runnable: Runnable, delayMillis: Long) {
        val uiHandler = mUiHandler
        uiHandler?.postDelayed(runnable, delayMillis)
    }

    /**
     * Any earlier dialog is dismissed and a new indeterminate one is built on each call, so only
     * one is on screen.
     */
    open fun showProgress(content: String, isCancelable: Boolean) {
        if (mProgressDialog != null) {
            mProgressDialog?.dismiss()
        }
        val builder = MaterialDialog.Builder(requireContext()).content(content).cancelable(
            isCancelable
        ).progress(true, -1)
        mProgressDialog = builder.build()
        if (mProgressDialog != null) {
            mProgressDialog?.show()
        }
    }

    open fun hideProgress() {
        // Dismisses only while the dialog is showing; the dialog instance is kept.
        if (mProgressDialog != null && mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog?.dismiss()
        }
    }

    /**
     * Handler() binds to the looper of the thread that creates it, which is the thread running
     * onAttach.
     */
    class FragmentHandler(fragment: BaseFragment<*>) : Handler() {
        @JvmField
        val fragmentRef: WeakReference<BaseFragment<*>>
        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get()
            if (fragment != null && !fragment.isDetached) {
                fragment.handleMe(msg)
            }
        }

        init {
            fragmentRef = WeakReference(fragment)
        }
    }


    /**
     * Delegated to TrackExtensionsKt.attachTrackNode; onViewCreated writes cur_page into it.
     */
    val trackNode: TrackModel by TrackExtensionsKt.attachTrackNode(this)
}
