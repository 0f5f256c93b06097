/*
 * Error handler for the balance request in ConstellationViewModel.checkLimitTime: it prints the
 * stack trace and leaves limitTimes at its previous value.
 */
package com.quatalio.mars.module.constellation;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class LimitTimeErrorConsumer<T> implements Consumer<Throwable> {
    public static final LimitTimeErrorConsumer INSTANCE = new LimitTimeErrorConsumer<>();

    public LimitTimeErrorConsumer() {
        super();
    }

    @Override
    public final void accept(Throwable th) {
        // Throws before printing if given null.
        Intrinsics.checkNotNullParameter(th, "throwable");
        th.printStackTrace();
    }
}
