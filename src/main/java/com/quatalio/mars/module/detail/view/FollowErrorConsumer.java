/*
 * Shared error handler for FollowingView's follow request. Its empty accept drops the error and
 * changes nothing.
 */
package com.quatalio.mars.module.detail.view;

import io.reactivex.functions.Consumer;

public final class FollowErrorConsumer<T> implements Consumer<Throwable> {

    public static final FollowErrorConsumer INSTANCE = new FollowErrorConsumer();

    public final void accept(Throwable throwable) {
    }
}
