/*
 * Waits a delay on the main thread, then fetches a recommended anchor and hands it to callback.
 * Before fetching it checks the remote config switch, the gem balance and a call count for the
 * current window, all kept in ConfigStore. A shown anchor raises the stored count. A missing
 * anchor or a blocked popup passes rescheduling to AIAHelper.
 */
package com.quatalio.mars.helper

import android.os.Handler
import android.os.Looper

import app.config.ConfigStore
import app.log.Logger2
import app.callback.ResponseCallback
import app.network.UserRequests
import io.reactivex.disposables.Disposable
import app.util.AppUtils

import com.quatalio.mars.app.user.AccountManager
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.data.model.anchor.AnchorInfo

import java.util.concurrent.TimeUnit

import kotlin.random.Random

class AIBHelper {

    companion object {
        /**
         * Kotlin lazy is synchronized by default, so every caller shares one handler and one
         * pending request.
         */
        val instance: AIBHelper by lazy {
            AIBHelper()
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private var disposable: Disposable? = null

    /**
     * Reads interval as "min-max" or a single number of seconds; for "30-90" it returns a random
     * value from 30 to 90 inclusive. A null config, a non-numeric part or a min above max (random
     * on an empty range throws) all fall through to 60.
     */
    fun pickInterval(): Int {
        try {
            val aibConfig =
                UserCenter.getInstance().chatConfig?.aibConfig
            if (aibConfig != null) {
                val timeRange = aibConfig.interval.split("-")
                if (timeRange.isEmpty()) {
                    return aibConfig.interval.toInt()
                }
                if (timeRange.size == 1) {
                    return timeRange[0].toInt()
                } else {
                    val min = timeRange[0].toInt()
                    val max = timeRange[1].toInt()
                    return (min..max).random(Random)
                }
            }
        } catch (_: Exception) {

        }
        return 60
    }

    fun cancel() {
        // Passing null removes every pending runnable on this handler, so a new nextAnchor call
        // leaves only its own check scheduled.
        mainHandler.removeCallbacksAndMessages(null)
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    /**
     * 停止
     */
    fun stop() {
        cancel()
    }

    /**
     * 获取下一个自动召唤主播
     * @param seconds 倒计时
     */
    fun nextAnchor(seconds: Long = pickInterval().toLong()) {
        Logger2.debug("AIBHelper", "nextAnchor:$seconds")
        cancel()
        mainHandler.postDelayed({
            val aibConfig = UserCenter.getInstance().chatConfig?.aibConfig
            // Only an explicitly closed switch stops here; a null config goes on but is stopped by
            // the count cap, whose maximum then falls back to 0.
            if (aibConfig != null && !aibConfig.isOpen) {
                return@postDelayed
            }
            if (AccountManager.getInstance().getGemsBalance() < (aibConfig?.minCoins
                    ?: 60)
            ) {
                return@postDelayed
            }
            val currentTimeMillis = System.currentTimeMillis()
            var lastDayTime = ConfigStore.getOrCreateInstance().getLong("aib_last_day_time")
            var lastDayCount = ConfigStore.getOrCreateInstance().getInt("aib_last_day_count")
            if (lastDayTime < 1L) {
                ConfigStore.getOrCreateInstance().putLong("aib_last_day_time", currentTimeMillis)
                lastDayTime = currentTimeMillis
            }
            // The window resets once more than 86,400,000 ms (24 hours) have passed since its
            // stored start, not at midnight.
            if (currentTimeMillis - lastDayTime > 86_400_000) {
                lastDayCount = 0
                ConfigStore.getOrCreateInstance().putLong("aib_last_day_time", currentTimeMillis)
                ConfigStore.getOrCreateInstance().putInt("aib_last_day_count", 0)
            }
            // With a maximum of 3, a stored count of 3 blocks fetches until the window resets.
            if (lastDayCount >= (aibConfig?.maximum ?: 0)) {
                return@postDelayed
            }

            Logger2.debug("AIBHelper", "fetchAutoCallAnchor")
            disposable = UserRequests.getInstance().fetchRecommendedAnchor(object :
                ResponseCallback<AnchorInfo> {
                override fun onResponse(anchorInfo: AnchorInfo?) {
                    val uid = anchorInfo?.userId
                    Logger2.debug("AIBHelper", "uid:$uid")
                    if (anchorInfo != null) {
                        if (AppUtils.canShowGlobalPopup()) {
                            ConfigStore.getOrCreateInstance()
                                .putInt("aib_last_day_count", lastDayCount + 1)
                            callback?.invoke(anchorInfo)
                        } else {
                            AIAHelper.getInstance().scheduleNextAnchor(force = false)
                        }
                    } else {
                        AIAHelper.getInstance().scheduleNextAnchor(force = false)
                    }
                }
            })
        }, TimeUnit.SECONDS.toMillis(seconds))
    }

    var callback: ((AnchorInfo) -> Unit)? = null
}
