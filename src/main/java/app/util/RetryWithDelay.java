/*
 * Retry policy for an Observable's error stream. Each error maps to a timer whose emission
 * triggers a resubscription after delayMillis, until the count reaches maxRetries; then the error
 * is passed on.
 */
package app.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    public final int maxRetries;
    public final long delayMillis;
    public int retryCount;

    public RetryWithDelay(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(Throwable throwable) {
                // retryCount lives on the instance, so errors from every use of it add up. With
                // maxRetries 3, the first two errors are retried and the third ends the stream.
                if (++retryCount < maxRetries) {
                    // 设置延迟时间，注意这里不是替换掉原来的throwable
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                } else {
                    // 达到最大重试次数，不再重试，继续传递错误
                    return Observable.error(throwable);
                }
            }
        });
    }
}
