/*
 * Shows a countdown in whole seconds on a one-second CountDownTimer and hides the view when it
 * ends. Starting again cancels the running timer, and detaching cancels it too.
 */
package com.quatalio.mars.module.live.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.quatalio.mars.R

/**
 * The recharge tip of a mock call: shows the seconds left and hides itself when they run out.
 */
class CountDownTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var timer: CountDownTimer? = null

    fun startCountDown(millis: Long) {
        timer?.cancel()
        visibility = View.VISIBLE
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the label never reads 0 while time is left: 4300 ms left shows 5,
                // and 1 ms left shows 1.
                text = context.getString(R.string.mock_live_recharge_tip, (millisUntilFinished + 999) / 1000)
            }

            override fun onFinish() {
                visibility = View.GONE
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
