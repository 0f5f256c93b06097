/*
 * Logs the IM module's info and error lines under one shared tag.
 */
package com.live.message.util

import android.util.Log

private const val TIM_LOG_TAG = "TIMLog"

fun timLogI(msg: String) {
    Log.i(TIM_LOG_TAG, msg)
}

fun timLogE(msg: String) {
    Log.e(TIM_LOG_TAG, msg)
}
