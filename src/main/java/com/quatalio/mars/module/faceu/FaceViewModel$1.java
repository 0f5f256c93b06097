/*
 * Shared error handler that prints a throwable's stack trace; failed anchor-list requests are
 * passed here.
 */
package com.quatalio.mars.module.faceu;

import io.reactivex.functions.Consumer;

public final class FaceViewModel$1<T> implements Consumer<Throwable> {
    public static final FaceViewModel$1 INSTANCE = new FaceViewModel$1<>();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
