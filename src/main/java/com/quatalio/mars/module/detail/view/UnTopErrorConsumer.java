/*
 * Shared error handler for FollowingView's un-top request. Its empty accept drops the error and
 * changes nothing.
 */
package com.quatalio.mars.module.detail.view;

import io.reactivex.functions.Consumer;

public final class UnTopErrorConsumer<T> implements Consumer<Throwable> {

    public static final UnTopErrorConsumer INSTANCE = new UnTopErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
    }
}
