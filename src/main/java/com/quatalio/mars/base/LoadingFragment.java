/*
 * Base fragment that puts subclass content inside a LoadingView, which switches between loading,
 * main, empty and reload states, and optionally wraps that content in a SwipeRefreshLayout.
 * requestData, called from onStart, onUserVisible or the empty click, shows the loading view and
 * starts a LoadTask that runs doRequest. refreshData and the pull gesture start a refresh LoadTask
 * without the full loading view. The task's handleResponse routes an empty, successful or error
 * ApiResponse to the hook methods and default views. The bit flags in mLoadFlag, shared by all of
 * these, decide whether a load may start, and onDetach resets them.
 */
package com.quatalio.mars.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

import app.base.mvp.ViewMarker;
import app.ui.loading.FailedImageListener;
import app.ui.loading.LoadingMarker;
import app.ui.loading.ViewBinder;

import com.quatalio.mars.base.loading.DefaultLoadingView;
import com.quatalio.mars.base.loading.LoadingView;
import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.util.async.CustomAsyncTask;

import java.lang.ref.WeakReference;

/**
 * Loading框架容器，将加载逻辑及缺省页抽取出来
 */
@SuppressWarnings("unused")
public abstract class LoadingFragment<P extends ViewMarker> extends BaseFragment<P> {

    // Current loading state
    public static final int FLAG_LOADING = 1;
    /**
     * FLAG_LOADING (1), FLAG_LOAD_FAIL (2) and FLAG_LOADED (4) are separate bits, so mLoadFlag can
     * hold several at once: a first failed load leaves it at 2, a first success at 4.
     */
    public static final int FLAG_LOAD_FAIL = 1 << 1;
    public static final int FLAG_LOADED = 1 << 2;
    /**
     * Argument keys that override needRefresh in createContentView and mLoadOnStart on every
     * onStart.
     */
    public static final String ARG_NEED_REFRESH = "arg_need_refresh";
    public static final String ARG_LOAD_ON_START = "arg_load_on_start";
    public static final Companion Companion = new Companion();

    /**
     * Only read in createContentView, so changing it after the view is built does not change the
     * current view.
     */
    private boolean needRefresh = true;
    private LoadingView mLoadingView;
    private View loadingLayout;
    /**
     * The latest task; it is cancelled before a new one replaces it and on detach.
     */
    private LoadTask mRequestTask;
    /**
     * 刷新组件，needRefresh为true时创建
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    // 是否需要在onStart时加载内容，默认否.
    // 可以通过传递Arguments(args)覆盖设置
    private boolean mLoadOnStart;
    // 标识UserVisibleHint设置时需要做的处理行为: true-刷新数据,false-加载数据
    private boolean mOnUserVisibleToRefresh = false;
    // 是否显示加载视图及内容主视图渐显动画
    private boolean mInitLoadingView = true;
    // 表示Loading Flag，参见{@link #FLAG_LOADING}
    private int mLoadFlag;
    // 内容主视图渐显动画时长
    private int mShowMainAnimationDuration = 100;


    /**
     * 创建加载容器，内容视图按needRefresh决定是否包裹在刷新组件中
     */
    @SuppressWarnings("unchecked")
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If an override returns null, the content is never attached and the method returns null.
        mLoadingView = createLoadingView(mActivity);
        if (mLoadingView != null) {
            mLoadingView.setReloadClickListener(new ViewBinder() {
                @Override
                public void onReloadClick(View v) {
                    // Shows the content first so the refresh spinner is visible while refreshData
                    // runs.
                    showMainView();
                    refreshData();
                }

                @Override
                public void onEmptyClick(View v) {
                    requestData();
                }
            });
        }

        if (getArguments() != null) {
            // The argument wins over any value set through setNeedRefresh.
            needRefresh = getArguments().getBoolean(ARG_NEED_REFRESH, needRefresh);
        }

        if (needRefresh) {
            swipeRefreshLayout = createRefreshLayout();
            if (mLoadingView != null) {
                mLoadingView.addView(swipeRefreshLayout);
            }
            // Inflated without a parent, so fill-parent layout params are set by hand before the
            // view is added.
            View childView = createLoadedView(inflater, null);
            if (childView != null) {
                childView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.addView(childView);
                }
            }
            // loadingLayout is the view that showMainView fades in: the refresh layout here, the
            // bare content in the else branch.
            loadingLayout = swipeRefreshLayout;
        } else {
            View childView = createLoadedView(inflater, null);
            if (childView != null) {
                childView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (mLoadingView != null) {
                    mLoadingView.addView(childView);
                }
            }
            loadingLayout = childView;
        }
        if (mLoadingView != null) {
            mLoadingView.setMainView(loadingLayout);
        }
        return mLoadingView;
    }

    public abstract View createLoadedView(LayoutInflater inflater, ViewGroup parent);

    public LoadingView createLoadingView(Context context) {
        return new DefaultLoadingView(context, null);
    }

    private final SwipeRefreshLayout createRefreshLayout() {
        SwipeRefreshLayout mRefreshLayout = new SwipeRefreshLayout(requireActivity());
        mRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.setColorSchemeResources(2131099763);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The pull gesture already shows its own spinner, so the delayed spinner path in
                // refreshData is skipped.
                refreshDataWithoutLoading();
            }
        });
        return mRefreshLayout;
    }

    private void addLoadFlag(int flag) {
        // checkValidFlag accepts one bit at a time, so a combined mask such as 3 throws
        // IllegalArgumentException.
        checkValidFlag(flag);
        mLoadFlag |= flag;
    }

    private void removeLoadFlag(int flag) {
        checkValidFlag(flag);
        mLoadFlag &= ~flag;
    }

    private void checkValidFlag(int flag) {
        switch (flag) {
            case FLAG_LOADING:
            case FLAG_LOAD_FAIL:
            case FLAG_LOADED:
                break;
            default:
                throw new IllegalArgumentException("invaid load flag");
        }
    }

    /**
     * Called by LoadTask.onPreExecute before a non-refresh request.
     */
    public final void onPreRequest() {
    }

    public void onPreRefreshRequest() {
    }

    @WorkerThread
    public abstract ApiResponse<?> doRequest() throws Exception;

    @WorkerThread
    public final ApiResponse<?> doRefreshRequest() throws Exception {
        // Returning null makes LoadTask fall back to doRequest for refresh requests as well.
        return null;
    }

    public void preHandleSuccessResponse(@NonNull ApiResponse<?> data) {
        // just for PreHandle success data
    }

    /**
     * Called after the main view is shown, FLAG_LOADED is set and preHandleSuccessResponse has
     * run.
     */
    public abstract void handleSuccessResponse(@NonNull ApiResponse<?> data);

    // If has handled empty response, and return true
    public final boolean handleEmptyResponse(ApiResponse<?> response, LoadingMarker loadingMarker) {
        // Returning false means defaultHandleEmptyResponse runs for every non-refresh empty
        // response.
        return false;
    }

    private void defaultHandleEmptyResponse() {
        showEmptyView();
    }

    public final boolean handleRefreshEmptyResponse() {
        return false;
    }

    private void defaultHandleRefreshEmptyResponse() {
        showEmptyView();
    }

    /**
     * Handle fail response here, return true if handled
     */
    public boolean handleFailResponse(ApiResponse<?> response, FailedImageListener failedShowListener) {
        // Returning true skips the default reload view for a failed non-refresh load.
        return false;
    }

    private void defaultHandleFailResponse() {
        showReloadView();
    }

    public boolean handleRefreshFailResponse(ApiResponse<?> response) {
        // When this returns false, the default refresh-fail handler runs, and it does nothing, so
        // a failed refresh keeps the current view and only stops the spinner.
        return false;
    }

    private void defaultHandleRefreshFailResponse(ApiResponse<?> failData) {
    }

    public boolean isLoadedSuccess() {
        // Also true after an empty response, because handleResponse sets FLAG_LOADED in that
        // branch too.
        return (mLoadFlag & FLAG_LOADED) != 0;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mRequestTask != null && mRequestTask != null) {
            mRequestTask.cancel(true);
        }
        loadingLayout = null;
        // Clearing every flag makes isNeedLoad true again, so the next attach loads from scratch.
        mLoadFlag = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            // Read on every start, so the argument overrides setLoadOnStart.
            mLoadOnStart = getArguments().getBoolean(ARG_LOAD_ON_START, mLoadOnStart);
        }
        if (mLoadOnStart) {
            requestData();
        }
    }

    @Override
    public void onUserVisible() {
        // In refresh mode the fragment only reloads while isNeedLoad holds; otherwise requestData
        // applies the same check itself.
        if (mOnUserVisibleToRefresh) {
            if (isNeedLoad()) {
                showMainView();
                refreshData();
            }
        } else {
            requestData();
        }
    }

    /**
     * 该方法将展示下拉刷新加载菊花，延迟后执行{@link #refreshDataWithoutLoading()}。
     * 如果未初始化刷新组件执行实质也是{@link #refreshDataWithoutLoading()}
     */
    public final void refreshData() {
        // A request that is already running makes this a no-op.
        if ((mLoadFlag & FLAG_LOADING) != 0) return;
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout != null) {
                // The spinner shows at once, but the request starts 500 ms later in
                // refreshDataWithoutLoading, which is where FLAG_LOADING gets set.
                swipeRefreshLayout.setRefreshing(true);
            }
            // 延迟500ms后再请求
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        refreshDataWithoutLoading();
                    }
                }, 500);
            }
        } else {
            refreshDataWithoutLoading();
        }
    }


    /**
     * 主动调用，不显示菊花
     */
    public final void refreshDataWithoutLoading() {
        // Unlike requestData, this ignores FLAG_LOADED, so it reloads content that is already
        // shown.
        if ((mLoadFlag & FLAG_LOADING) != 0) return;
        addLoadFlag(FLAG_LOADING);
        if (mRequestTask != null && mRequestTask != null) {
            mRequestTask.cancel(true);
        }
        // true selects the refresh path, i.e. doRefreshRequest first and the refresh-specific
        // result handlers.
        mRequestTask = new LoadTask(this, true);
        if (mRequestTask != null) {
            mRequestTask.execute();
        }
    }

    public final void requestData() {
        // Once FLAG_LOADED is set this does nothing until onDetach clears the flags.
        if (isNeedLoad()) {
            if (mInitLoadingView) showLoadingView();
            addLoadFlag(FLAG_LOADING);
            if (mRequestTask != null && mRequestTask != null) {
                mRequestTask.cancel(true);
            }
            mRequestTask = new LoadTask(this, false);
            if (mRequestTask != null) {
                mRequestTask.execute();
            }
        }
    }

    private boolean isNeedLoad() {
        // Examples: flags 0 or 2 (nothing yet, or failed) give true; 1 (running) gives false; 4 or
        // 6 (loaded) give false.
        return (((mLoadFlag & FLAG_LOADING) == 0 || (mLoadFlag & FLAG_LOAD_FAIL) != 0) && (mLoadFlag & FLAG_LOADED) == 0);
    }

    public final void finishRefreshing(String desc) {
        if (swipeRefreshLayout != null && swipeRefreshLayout != null) {
            // Only stops the spinner when it is showing, so a non-refresh load that finishes
            // leaves the layout untouched.
            if (swipeRefreshLayout.isRefreshing()) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }

    public void showEmptyView() {
        if (mLoadingView != null) mLoadingView.showEmpty();
    }

    public void showLoadingView() {
        if (mLoadingView != null) mLoadingView.showLoading();
    }

    // Show normal view
    public void showMainView() {
        if (mLoadingView != null) mLoadingView.showMain();
        if (mInitLoadingView) {
            // Fades loadingLayout from transparent to opaque over mShowMainAnimationDuration ms,
            // 100 by default.
            ObjectAnimator alphaIn = ObjectAnimator.ofFloat(loadingLayout, "alpha", 0f, 1.0f);
            alphaIn.setDuration(mShowMainAnimationDuration);
            alphaIn.start();
        }
    }

    public void showReloadView() {
        if (mLoadingView != null) mLoadingView.showReload();
    }

    public final LoadingView getMLoadingView() {
        return mLoadingView;
    }

    public final void setMLoadingView(LoadingView mLoadingView) {
        this.mLoadingView = mLoadingView;
    }

    public final View getLoadingLayout() {
        return loadingLayout;
    }

    @SuppressWarnings("unchecked")
    public final void resolveViewPagerInRefresh(@NotNull ViewPager viewPager) {
        // The listener is only added if the refresh layout exists when this is called, so call it
        // after createContentView.
        if (swipeRefreshLayout != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // The field is read on each callback, so the listener acts on whatever refresh
                    // layout the fragment holds at that moment.
                    SwipeRefreshLayout localRefreshLayout =
                            swipeRefreshLayout;
                    if (localRefreshLayout != null)
                        localRefreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                }
            });
        }
    }

    public final boolean getNeedRefresh() {
        return needRefresh;
    }

    public final void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public final void setLoadOnStart(boolean mLoadOnStart) {
        this.mLoadOnStart = mLoadOnStart;
    }

    public final void setOnUserVisibleRefresh(boolean mOnUserVisibleToRefresh) {
        this.mOnUserVisibleToRefresh = mOnUserVisibleToRefresh;
    }

    public final void setInitLoadingView(boolean mInitLoadingView) {
        this.mInitLoadingView = mInitLoadingView;
    }

    public final void setShowMainAnimationDuration(int mShowMainAnimationDuration) {
        this.mShowMainAnimationDuration = mShowMainAnimationDuration;
    }

    /**
     * Holds the fragment through a WeakReference, so a running task does not keep a finished
     * fragment in memory.
     */
    public static final class LoadTask extends CustomAsyncTask<Void, Void, ApiResponse<?>> {


        public final WeakReference<LoadingFragment<?>> fragmentRef;

        public final boolean isRefresh;

        public LoadTask(@NotNull LoadingFragment<?> fragment, boolean isRefresh) {
            fragmentRef = new WeakReference<>(fragment);
            this.isRefresh = isRefresh;
        }

        @Override
        public ApiResponse<?> doInBackground(Void... voids) {
            ApiResponse response;
            LoadingFragment fragment = fragmentRef.get();
            if (fragment != null) {
                try {
                    if (isRefresh) {
                        // A null refresh response falls back to the normal doRequest.
                        response = fragment.doRefreshRequest();
                        if (response == null) {
                            response = fragment.doRequest();
                        }
                    } else {
                        response = fragment.doRequest();
                    }
                } catch (Exception e) {
                    // Any exception becomes an error ApiResponse, so it takes the fail path in
                    // handleResponse instead of crashing.
                    e.printStackTrace();
                    response = new ApiResponse();
                    response.setMsg("Network error!");
                    response.setError(true);
                }
            } else {
                // The fragment has been collected, and handleResponse then does nothing because it
                // finds no fragment.
                response = null;
            }
            return response;
        }

        @Override
        public void onPostExecute(ApiResponse<?> data) {
            handleResponse(data);
        }

        public final void handleResponse(ApiResponse<?> data) {
            LoadingFragment fragment = fragmentRef.get();
            // A collected, detached or context-less fragment gets no update; getString below needs
            // a context.
            if (fragment != null && !fragment.isDetached()) {
                if (fragment.getContext() != null) {
                    ApiResponse response = data;
                    // FLAG_LOADING is cleared before any hook runs, so a hook may start a new
                    // load.
                    fragment.removeLoadFlag(FLAG_LOADING);
                    // A null or empty response both count as empty, and FLAG_LOADED is set
                    // afterwards, so isNeedLoad blocks a second requestData.
                    if (data == null || data.isEmpty()) {
                        fragment.finishRefreshing(fragment.getString(2131886701));
                        if (isRefresh && !fragment.handleRefreshEmptyResponse()) {
                            fragment.defaultHandleRefreshEmptyResponse();
                        } else if (!fragment.handleEmptyResponse(response, fragment.getMLoadingView())) {
                            fragment.defaultHandleEmptyResponse();
                        }
                        fragment.addLoadFlag(FLAG_LOADED);
                        return;
                    }

                    if (!response.isError()) {
                        // The main view is shown and marked loaded before the subclass hooks run,
                        // so they work on visible content.
                        fragment.showMainView();
                        fragment.addLoadFlag(FLAG_LOADED);
                        fragment.finishRefreshing(fragment.getString(2131886701));
                        fragment.preHandleSuccessResponse(response);
                        fragment.handleSuccessResponse(response);
                    } else {
                        // The fail bit keeps isNeedLoad true, so a later requestData may retry.
                        fragment.addLoadFlag(FLAG_LOAD_FAIL);
                        fragment.finishRefreshing(fragment.getString(2131886700));
                        if (isRefresh) {
                            if (!fragment.handleRefreshFailResponse(response)) {
                                fragment.defaultHandleRefreshFailResponse(response);
                            }
                        } else if (!fragment.handleFailResponse(response, fragment.getMLoadingView())) {
                            fragment.defaultHandleFailResponse();
                        }
                    }
                }
            }
        }

        @Override
        public void onPreExecute() {
            LoadingFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Runs the pre-request hook that matches the kind of request.
                if (isRefresh) {
                    fragment.onPreRefreshRequest();
                } else {
                    fragment.onPreRequest();
                }

            }
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
