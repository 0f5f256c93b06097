/*
 * Error handler for the heartbeat request: it drops the Throwable's details and only logs that
 * posting the beat failed.
 */
package app.countdown;

import app.log.Logger2;
import io.reactivex.functions.Consumer;

public final class HeartBeatErrorConsumer<T> implements Consumer<Throwable> {
    public static final HeartBeatErrorConsumer instance = new HeartBeatErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        Logger2.info("HeartBeatHelper", "post heart beat fail");
    }
}
