/*
 * Keeps one shared copy of the pay-channel response and passes it to every registered callback.
 * Callers add listeners, then call loadChannels with a key. It either queries UserRequests or
 * replays the cached response, and every listener gets the same result. clear removes all
 * listeners and disposes any request still pending.
 */
package com.quatalio.mars.module.billing.channel.pre

import android.os.SystemClock
import app.network.UserRequests
import com.quatalio.mars.data.model.billing.PayChannelsResponse
import io.reactivex.disposables.Disposable
import app.callback.ResponseCallback

class ChannelDataManager {
    var cachedResponse: PayChannelsResponse? = null
    private var cacheKey: String? = null
    private var lastFetchTime: Long = 0
    private var pendingRequest: Disposable? = null

    /**
     * A set, so adding the same callback twice still gives one notification per load.
     */
    private val listeners = mutableSetOf<ResponseCallback<PayChannelsResponse?>>()

    companion object {
        val instance: ChannelDataManager by lazy { ChannelDataManager() }
    }

    fun addListener(callback: ResponseCallback<PayChannelsResponse?>?) {
        if (callback != null) {
            listeners.add(callback)
        }
    }

    fun removeListener(callback: ResponseCallback<PayChannelsResponse?>?) {
        if (callback != null) {
            listeners.remove(callback)
        }
    }

    fun clear() {
        listeners.clear()
        pendingRequest?.dispose()
        pendingRequest = null
    }

    fun loadChannels(key: String?) {
        if (isCacheValid(key)) {
            pendingRequest = UserRequests.queryPayChannels(key,
                object : ResponseCallback<PayChannelsResponse?> {
                    override fun onResponse(data: PayChannelsResponse?) {
                        // 缓存
                        if (data != null) {
                            // Only non-null responses replace the cached key, data and fetch time.
                            // A null result still reaches listeners but keeps the earlier cache.
                            this@ChannelDataManager.cacheKey = key
                            this@ChannelDataManager.cachedResponse = data
                            this@ChannelDataManager.lastFetchTime = SystemClock.elapsedRealtime()
                        }
                        notifyListeners(data)
                    }
                })
        } else {
            notifyListeners(cachedResponse)
        }
    }

    /**
     * Returns true for every key, so loadChannels always takes the query branch.
     */
    fun isCacheValid(key: String?): Boolean {
        return true
    }

    private fun notifyListeners(resp: PayChannelsResponse?) {
        synchronized(this) {
            for (listener in listeners) {
                listener.onResponse(resp)
            }
        }
    }
}
