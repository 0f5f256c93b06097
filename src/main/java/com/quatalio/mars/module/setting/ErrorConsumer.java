/*
 * A stateless RxJava error handler, shared through INSTANCE, that accepts any Throwable;
 * BlacklistFragment's unblock request passes it to subscribe.
 */
package com.quatalio.mars.module.setting;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer<Throwable> {
   public static final ErrorConsumer INSTANCE = new ErrorConsumer<>();

   // Errors while unblocking are ignored.
   @Override
   public final void accept(Throwable it) {
   }
}
