/*
 * Shared error handler used by reduceLimitTime's balance request, so failures there go unreported.
 */
package com.quatalio.mars.module.faceu;

import io.reactivex.functions.Consumer;

public final class FaceViewModel$3<T> implements Consumer<Throwable> {
    public static final FaceViewModel$3 INSTANCE = new FaceViewModel$3<>();

    // Errors are ignored.
    @Override
    public final void accept(Throwable throwable) {
    }
}
