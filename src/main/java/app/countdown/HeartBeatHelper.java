/*
 * Runs a repeating heartbeat on the main looper. schedule() queues message 65521 after 10 seconds,
 * and handling it posts a heartbeat request and queues the next beat 60 seconds later. The static
 * disposable holds the request in flight, so a new beat or stop() can cancel it. stop() also
 * removes the pending message, which ends the loop until schedule() is called again.
 */
package app.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import app.http.RetrofitFactory;
import app.network.AccountApi;
import io.reactivex.disposables.Disposable;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HeartBeatHelper implements Handler.Callback {
    public static Disposable disposable;
    public static final HeartBeatHelper instance = new HeartBeatHelper();
    public static final Handler handler = new Handler(Looper.getMainLooper(), instance);

    public final void stop() {
        // Removing the queued beat first keeps handleMessage from running again and restarting the
        // loop.
        handler.removeMessages(65521);
        if (disposable != null) {
            Disposable disposable2 = disposable;
            if (disposable2 != null) {
                disposable2.dispose();
            }
        }
    }

    public final void schedule() {
        // Clearing any queued beat before queuing a new one keeps at most one pending, so repeated
        // calls do not start parallel loops.
        handler.removeMessages(65521);
        handler.sendEmptyMessageDelayed(65521, TimeUnit.SECONDS.toMillis(10L));
    }

    @Override
    public boolean handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Returning false for any other message tells the Handler this callback did not consume
        // it.
        boolean isHeartbeat = true;
        // 65521 is the heartbeat message; each one posts a beat and schedules the next.
        if (65521 != msg.what) {
            isHeartbeat = false;
        }
        if (isHeartbeat) {
            // An unfinished earlier request is cancelled so that beats never overlap.
            if (disposable != null) {
                Disposable disposable2 = disposable;
                if (disposable2 != null) {
                    disposable2.dispose();
                }
            }
            disposable = AppUtils.subscribeWithError(RetrofitFactory.getRetrofit().create(AccountApi.class).postHeartBeat(),
                    HeartBeatSuccessConsumer.instance,
                    HeartBeatErrorConsumer.instance);
            // Remove-then-send keeps exactly one pending beat, even if schedule() queued one while
            // this beat was being handled.
            handler.removeMessages(65521);
            handler.sendEmptyMessageDelayed(65521, TimeUnit.SECONDS.toMillis(60L));
        }
        return isHeartbeat;
    }
}
