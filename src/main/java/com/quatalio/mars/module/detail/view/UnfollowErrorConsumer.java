/*
 * Shared error handler for FollowingView's unfollow request. Its empty accept drops the error, so
 * followed stays as it was.
 */
package com.quatalio.mars.module.detail.view;

import io.reactivex.functions.Consumer;

public final class UnfollowErrorConsumer<T> implements Consumer<Throwable> {

    public static final UnfollowErrorConsumer INSTANCE = new UnfollowErrorConsumer();

    public final void accept(Throwable throwable) {
    }
}
