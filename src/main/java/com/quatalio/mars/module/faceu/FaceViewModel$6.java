/*
 * Shared error handler printing the throwable's stack trace for failed free-balance requests in
 * requestLimitApi.
 */
package com.quatalio.mars.module.faceu;

import io.reactivex.functions.Consumer;

public final class FaceViewModel$6<T> implements Consumer<Throwable> {
    public static final FaceViewModel$6 INSTANCE = new FaceViewModel$6<>();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
