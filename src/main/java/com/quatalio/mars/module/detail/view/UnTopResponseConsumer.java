/*
 * Shared success handler for FollowingView's un-top request. It passes the response to
 * ResponseChecker.hasError and discards the result, so no view state changes here.
 */
package com.quatalio.mars.module.detail.view;

import com.quatalio.mars.data.ApiResponse;

import io.reactivex.functions.Consumer;

import app.network.ResponseChecker;

public final class UnTopResponseConsumer<T> implements Consumer<ApiResponse<String>> {

    public static final UnTopResponseConsumer INSTANCE = new UnTopResponseConsumer();

    @Override
    public final void accept(ApiResponse<String> it) {
        ResponseChecker.hasError(it);
    }
}
