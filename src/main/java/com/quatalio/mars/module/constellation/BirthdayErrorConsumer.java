/*
 * Error handler for the birthday update in ConstellationViewModel.saveBirthday: it prints the
 * throwable's stack trace and changes no state.
 */
package com.quatalio.mars.module.constellation;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayErrorConsumer<T> implements Consumer<Throwable> {
    public static final BirthdayErrorConsumer INSTANCE = new BirthdayErrorConsumer<>();

    public BirthdayErrorConsumer() {
        super();
    }

    @Override
    public final void accept(Throwable th) {
        // Throws before printing if given null.
        Intrinsics.checkNotNullParameter(th, "throwable");
        th.printStackTrace();
    }
}
