/*
 * Success handler for the heartbeat request: it logs that the beat was posted and does not look at
 * the response body.
 */
package app.countdown;

import com.quatalio.mars.data.ApiResponse;

import app.log.Logger2;
import io.reactivex.functions.Consumer;

public final class HeartBeatSuccessConsumer<T> implements Consumer<ApiResponse<String>> {
    public static final HeartBeatSuccessConsumer instance = new HeartBeatSuccessConsumer();

    @Override
    public final void accept(ApiResponse<String> apiResponse) {
        Logger2.info("HeartBeatHelper", "post heart beat success");
    }
}
