package app.util;

import java.util.concurrent.TimeUnit;

import app.func.Function;
import app.rx.ErrorSource;

/**
 * Delays each error by delayMillis before retrying, until maxRetries errors have arrived.
 * retryCount lives on the instance and is never reset, so it is shared across every use of one
 * instance.
 */
public class RetryWithDelay implements Function<ErrorSource<? extends Throwable>, ErrorSource<?>> {
    public final int maxRetries;
    public final long delayMillis;
    public int retryCount;

    public RetryWithDelay(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public ErrorSource<?> apply(ErrorSource<? extends Throwable> attempts) {
        return attempts.flatMap(new Function<Throwable, ErrorSource<?>>() {
            @Override
            public ErrorSource<?> apply(Throwable throwable) {
                // Pre-increment: with maxRetries 3, errors 1 and 2 are delayed and error 3 is
                // passed on.
                if (++retryCount < maxRetries) {
                    // 设置延迟时间，注意这里不是替换掉原来的throwable
                    return ErrorSource.timer(delayMillis, TimeUnit.MILLISECONDS);
                } else {
                    // 达到最大重试次数，不再重试，继续传递错误
                    return ErrorSource.error(throwable);
                }
            }
        });
    }
}
