/*
 * A text button that shows whether the user follows an anchor and toggles that through AnchorApi.
 * refreshState sets the starting state and installs a FollowClickListener, which reads the
 * followed flag and calls followAnchor, unFollowAnchor or unTopAnchor. Each request runs on the io
 * scheduler, delivers on the main thread, and is bound to this view's AutoDispose scope. Only a
 * response that ResponseChecker accepts flips followed, redraws the view and notifies the
 * callback; errors leave the view as it was.
 */
package com.quatalio.mars.module.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quatalio.mars.data.ApiResponse;
import com.mbridge.msdk.R;

import com.uber.autodispose.android.ViewScopeProvider;

import io.reactivex.functions.Consumer;

import app.network.AnchorApi;
import app.network.ResponseChecker;

import app.util.ResourceUtils;
import app.util.ViewUtils;

import app.http.RetrofitFactory;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.schedulers.Schedulers;

public final class FollowingView extends AppCompatTextView {

    /**
     * Shared with FollowClickListener, which chooses the request from it. It is written only by
     * refreshState and by successful follow or unfollow responses.
     */
    boolean followed;

    public FollowingView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    final void followAnchor(FollowCallback callback) {
        // The anchor id comes from the callback on every call, and a fresh AnchorApi proxy is
        // created from RetrofitFactory's Retrofit each time.
        Observable observable = RetrofitFactory.getRetrofit().create(AnchorApi.class)
                .follow(callback.getAnchorId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "RetrofitFactory.getRetro\u2026dSchedulers.mainThread())");
        // Subscribing through the AutoDispose proxy ties the request to the view's attach scope. A
        // result arriving after that scope ends is not delivered to the consumer.
        Object autoDisposed = observable.as(
                AutoDispose.autoDisposable(ViewScopeProvider.from(this)));
        Intrinsics.checkExpressionValueIsNotNull(autoDisposed, "this.to(AutoDispose.auto\u2026copeProvider.from(view)))");
        ObservableSubscribeProxy observableTask = (ObservableSubscribeProxy)autoDisposed;
        observableTask.subscribe(new Consumer<ApiResponse<String>>() {

            public final void accept(ApiResponse<String> it) {
                // The order matters: followed is set before refreshUi reads it, and the callback
                // runs only after the view already shows the new state.
                if (!ResponseChecker.hasError(it)) {
                    followed = true;
                    refreshUi();
                    callback.onFollowChanged(true);
                }
            }
        }, FollowErrorConsumer.INSTANCE);
    }

    private final void refreshUi() {
        // The followed style clears every compound drawable, while the unfollowed branch sets one
        // through ViewUtils. Keep both branches paired when changing either look.
        if (followed) {
            setBackgroundResource(2131230977);
            setText(ResourceUtils.getString2(2131886451));
            setTextColor(ResourceUtils.getColor(2131099718));
            setCompoundDrawables(null, null, null, null);
        } else {
            ViewUtils.setDrawableResource(this, 2131231487);
            setText(ResourceUtils.getString2(2131886450));
            setBackgroundResource(2131231944);
            setTextColor(ResourceUtils.getColor(R.color.white));
        }
    }

    final void unFollowAnchor(FollowCallback callback) {
        Observable observable = RetrofitFactory.getRetrofit().create(AnchorApi.class)
                .unfollow(callback.getAnchorId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "RetrofitFactory.getRetro\u2026dSchedulers.mainThread())");
        Object autoDisposed = observable.as(
                AutoDispose.autoDisposable(ViewScopeProvider.from(this)));
        Intrinsics.checkExpressionValueIsNotNull(autoDisposed, "this.to(AutoDispose.auto\u2026copeProvider.from(view)))");
        ObservableSubscribeProxy observableTask = (ObservableSubscribeProxy)autoDisposed;
        observableTask.subscribe(new Consumer<ApiResponse<String>>() {
            public final void accept(ApiResponse<String> it) {
                if (!ResponseChecker.hasError(it)) {
                    followed = false;
                    refreshUi();
                    callback.onFollowChanged(false);
                }
            }
        }, UnfollowErrorConsumer.INSTANCE);
    }

    /**
     * Un-top changes neither followed nor the UI and never calls the callback.
     * UnTopResponseConsumer discards its outcome.
     */
    final void unTopAnchor(FollowCallback callback) {
        Observable observable = RetrofitFactory.getRetrofit().create(AnchorApi.class)
                .unTop(callback.getAnchorId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "RetrofitFactory.getRetro\u2026dSchedulers.mainThread())");
        Object autoDisposed = observable.as(
                AutoDispose.autoDisposable(ViewScopeProvider.from(this)));
        Intrinsics.checkExpressionValueIsNotNull(autoDisposed, "this.to(AutoDispose.auto\u2026copeProvider.from(view)))");
        ObservableSubscribeProxy observableTask = (ObservableSubscribeProxy)autoDisposed;
        observableTask.subscribe(UnTopResponseConsumer.INSTANCE, UnTopErrorConsumer.INSTANCE);
    }

    /**
     * This is the only place the click listener is set, so clicks do nothing until it is called.
     * Calling it again replaces the listener and its callback. The 1000 ms passed in locks the
     * view for one second after each click.
     */
    public final void refreshState(boolean initFollow, FollowCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        followed = initFollow;
        refreshUi();
        setOnClickListener(
                (OnClickListener)(new FollowClickListener(this, 1000L, this, callback)));
    }

    public FollowingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public FollowingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Supplied by the host screen. isTopped decides whether an un-top request accompanies the
     * unfollow, and getAnchorId names the target. onFollowChanged receives the new followed value
     * after a successful request.
     */
    public interface FollowCallback {

        boolean isTopped();

        String getAnchorId();

        void onFollowChanged(boolean changed);
    }
}
