package com.quatalio.im.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.quatalio.im.R

/**
 * The voice panel under the chat input: a duration label and a hold-to-record button whose
 * touches go to the listener set by the chat screen (InputLayoutUI.onAudioTouchListener).
 */
class InputAudioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val tvDuration = TextView(context)
    private val btnRecord = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        btnRecord.setText(R.string.press_and_speak)
        btnRecord.gravity = Gravity.CENTER
        addView(tvDuration)
        addView(btnRecord, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setTouchListener(listener: (View, MotionEvent, TextView?) -> Unit) {
        btnRecord.setOnTouchListener { v, event ->
            listener(v, event, tvDuration)
            true
        }
    }
}
