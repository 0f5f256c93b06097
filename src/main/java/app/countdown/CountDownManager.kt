/*
 * Runs one shared countdown that fetches a reward from the network. Three seconds after a positive
 * countDown arrives, it ticks once a second and reports the remaining seconds to registered
 * listeners on the main thread. The instance from getInstance holds the request and tick
 * subscriptions, the listener list and a floating position that any listener can move for all the
 * others. startCountDown first cancels any running request, tick or pending delayed start, so only
 * one countdown is live at a time. Each stop tells every listener it stopped, and
 * openCountDownActivity only acts while ticking.
 */
package app.countdown

import android.app.Activity
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import com.quatalio.mars.data.ApiResponse
import com.quatalio.mars.data.model.billing.RewardResponse
import com.quatalio.mars.module.home.EkkoCountDownActivity
import com.quatalio.mars.views.CountDownView
import com.quatalio.tracker.core.TrackParams
import app.network.ResponseChecker
import app.network.UserRequests
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import app.util.AppUtils
import app.util.ResourceUtils
import app.util.ViewUtils
import java.util.concurrent.TimeUnit

class CountDownManager {
    /**
     * Null until startCountDown or getPosition creates the default; updatePosition changes it in
     * place and does nothing while it is null.
     */
    private var position: Point? = null
    private var requestDisposable: Disposable? = null
    private var tickDisposable: Disposable? = null
    private val listeners: MutableList<CountDownListener> = ArrayList()
    private var interval = 0
    /**
     * Runs on the main looper and owns the delayed tick start, so removeCallbacksAndMessages in
     * stopCountDown also cancels a start that has not run yet.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun removeListener(listener: CountDownListener?) {
        if (listeners.contains(listener))
            listeners.remove(listener)
    }

    fun addListener(listener: CountDownListener?) {
        if (!listeners.contains(listener) && listener != null)
            listeners.add(listener)
    }

    fun isTicking(): Boolean {
        // False during the request and the three-second wait; true only from the delayed
        // subscription until the range completes or is disposed.
        return tickDisposable != null && !tickDisposable!!.isDisposed
    }

    fun stopCountDown() {
        handler.removeCallbacksAndMessages(null)
        if (requestDisposable != null && !requestDisposable!!.isDisposed) {
            requestDisposable?.dispose()
        }
        if (tickDisposable != null && !tickDisposable!!.isDisposed) {
            tickDisposable?.dispose()
        }
        // The tick's completion action calls stopCountDown, so listeners get onStopTime(true) at a
        // natural end too, and also before every start.
        listeners.forEach { it.onStopTime(true) }
    }

    fun startCountDown(count:Int) {
        // The position is reset on each start, so a position moved by a listener does not survive
        // a restart.
        position = createDefaultPosition()
        stopCountDown()
        requestDisposable = AppUtils.subscribeWithError(
            UserRequests.getRewardObservable(count),
            Consumer<ApiResponse<RewardResponse>> { rewardResponseApiResponse ->
                if (ResponseChecker.isError(rewardResponseApiResponse)) {
                    return@Consumer
                }
                val rewardResponse = rewardResponseApiResponse.data
                // Null data or a countDown of zero or less leaves nothing running, because the
                // earlier stop has already cancelled the old countdown.
                if (rewardResponse == null || rewardResponse.countDown <= 0) {
                    return@Consumer
                }
                interval = rewardResponse.interval

                // ticking starts three seconds after the reward arrives
                handler.postDelayed({
                    // intervalRange(0, countDown, 0, 1 s) emits 0 up to countDown - 1, the first
                    // value at once; for countDown 5 it emits 0,1,2,3,4 and then completes.
                    tickDisposable = Observable.intervalRange(
                        0,
                        rewardResponse.countDown.toLong(),
                        0,
                        1,
                        TimeUnit.SECONDS
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Any> {
                            notifyTime(
                                rewardResponse.countDown,
                                it as Long
                            )
                        },
                            NullSafeErrorLogger.instance,
                            Action { stopCountDown() }
                        )

                    // The start is reported with CountDownView.initialTime, not the countDown
                    // from the response.
                    listeners.forEach { it.onStartTime(CountDownView.initialTime) }
                }, 3000)
            }, ErrorLogger.instance
        )
    }

    fun openCountDownActivity(activity: Activity, params: TrackParams?) {
        if (isTicking()) {
            ViewStateManager.getInstance()
                .setState(ViewStateManager.SHOW)
            EkkoCountDownActivity.launch(activity, true, params)
        }
    }

    // passes the remaining seconds to every listener
    private fun notifyTime(countDown: Int, time: Long) {
        // For countDown 5 the ticks 0..4 give 4,3,2,1,0, so the last tick reports zero.
        listeners.forEach { it.onTime((countDown - time - 1).toInt()) }
    }

    fun createDefaultPosition(): Point {
        // Tablets use x 0; other devices sit 100 dp left of the right edge, and both sit 241 dp
        // above the bottom.
        val x = if (ResourceUtils.isTablet()) 0 else
            ViewUtils.getScreenWidth() - ViewUtils.dpToPx(100f)
        return Point(x, ViewUtils.getScreenHeight() - ViewUtils.dpToPx(241f))
    }

    fun getPosition(): Point {
        if (position == null) {
            position = createDefaultPosition()
        }
        return position!!
    }

    fun updatePosition(sender: CountDownListener?, x: Int, y: Int) {
        this.position?.x = x
        this.position?.y = y
        listeners.forEach {
            // The sender is skipped, so the listener that caused the move is not told about it
            // again.
            if (it != null && it != sender) {
                it.onMove(x, y)
            }
        }
    }

    /**
     * Only onTime must be implemented; the other callbacks do nothing by default.
     */
    interface CountDownListener {
        fun onStartTime(time: Int) {}
        fun onTime(time: Int)
        fun onStopTime(stopped: Boolean) {}
        fun onMove(x: Int, y: Int) {}
    }

    companion object {
        @Volatile
        private var instance: CountDownManager? = null

        @JvmStatic
        fun getInstance(): CountDownManager {
            // Double-checked locking: the volatile field lets the unlocked check see a fully built
            // instance, and the check inside the lock stops two threads from both creating one.
            if (instance == null) {
                synchronized(CountDownManager::class.java) {
                    if (instance == null) {
                        instance = CountDownManager()
                    }
                }
            }
            return instance!!
        }
    }

}
