/*
 * A chat input bar that switches between typed text and press-to-talk voice recording, and passes
 * user actions to a single InputUIActionListener. The init block inflates the layout and binds the
 * child views, then initClickListeners wires each control. Holding the record button drives
 * onAudioTouchListener: a press starts AudioPlayer recording and a one-second duration counter,
 * sliding up more than 100 pixels marks a cancel, and release stops recording. The completion
 * callback then calls finishRecording, which picks the final status. Touch handling, the counter
 * and the completion path share the cancelled flag, startTouchY and durationTimer.
 */
package com.quatalio.im.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quatalio.im.R
import com.live.message.util.AudioPlayer
import com.live.message.util.keyboard.hideKeyboard
import com.live.message.util.keyboard.showKeyboard
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class InputLayoutUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Bound to the main looper, so postResetDuration updates views on the UI thread whatever
     * thread the recording callback runs on.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The running elapsed-seconds subscription; it is disposed before a new one starts and on
     * every reset, so only one counter writes the duration text.
     */
    private var durationTimer: Disposable? = null
    /**
     * Holds only one listener; while it is null, every event is dropped.
     */
    private var listener: InputUIActionListener? = null

    val ivInputType: ImageView
    private lateinit var ivSend: ImageView
    private lateinit var etContent: EditText
    private lateinit var btnRecordMsg: Button
    private lateinit var picSelect: ImageView
    private lateinit var audioSelect: ImageView
    private lateinit var giftSelect: ImageView
    private lateinit var faceBtn: ImageView
    private lateinit var callSelect: ImageView

    init {
        // Inflating with this view as root attaches the layout's children here; each !! lookup
        // throws during construction if the layout lacks that id.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_input_ui, this)
        ivInputType = view.findViewById<ImageView>(R.id.ivInputType)!!
        ivSend = view.findViewById<ImageView>(R.id.ivSend)!!
        etContent = view.findViewById<EditText>(R.id.etContent)!!
        btnRecordMsg = view.findViewById<Button>(R.id.btnRecordMsg)!!
        picSelect = view.findViewById<ImageView>(R.id.pic_select)!!
        audioSelect = view.findViewById<ImageView>(R.id.audio_select)!!
        giftSelect = view.findViewById<ImageView>(R.id.gift_select)!!
        faceBtn = view.findViewById<ImageView>(R.id.face_btn)!!
        callSelect = view.findViewById<ImageView>(R.id.call_select)!!
        val clInput = view.findViewById<ConstraintLayout>(R.id.clInput)!!
        // Must run after all lateinit views above are assigned, because it registers listeners on
        // each of them.
        initClickListeners()
    }

    /**
     * These are declared after init, so they are assigned after initClickListeners runs; the touch
     * lambda reads them only when a touch arrives.
     */
    private var startTouchY = 0f
    private var cancelled = false
    /**
     * Passed to onAudioTouchListener on each touch to show elapsed seconds; postResetDuration also
     * stores whatever view it is given here.
     */
    var tvDuration: TextView? = null

    val onAudioTouchListener: (View, MotionEvent, TextView?) -> Unit =
        { _: View, event: MotionEvent, duration: TextView? ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    cancelled = false
                    startTouchY = event.y
                    // RECORD_START is sent before AudioPlayer.startRecord is called.
                    listener?.onRecordStatusChange(RecordStatus.RECORD_START, 0)
                    btnRecordMsg.text =
                        resources.getString(com.quatalio.im.R.string.move_up_to_cancel_the_transmission)
                    // The callback's cancelled parameter shadows the field and reaches
                    // finishRecording as byUser, while finishRecording still reads the field for
                    // the slide-up cancel.
                    AudioPlayer.startRecord(
                        context,
                        object : AudioPlayer.Callback {
                            override fun onCompletion(cancelled: Boolean) {
                                finishRecording(cancelled)
                                postResetDuration(duration)
                            }
                        },
                    )
                    startDurationTimer(duration)
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // Example: a press at y=300 released at y=180 gives -120, which is below -100,
                    // so it counts as cancelled; a release at y=250 gives -50 and does not.
                    cancelled = (event.y - startTouchY < -100)
                    // RECORD_STOP goes out on every release, even a cancelled one; the final
                    // outcome comes later from finishRecording.
                    listener?.onRecordStatusChange(RecordStatus.RECORD_STOP, 0)
                    AudioPlayer.stopRecord()
                    postResetDuration(duration)
                    btnRecordMsg.text = resources.getString(R.string.press_and_speak)
                }

                MotionEvent.ACTION_MOVE -> {
                    // Uses the same 100 pixel threshold, so RECORD_CANCEL repeats on every move
                    // event while the finger stays in the cancel zone.
                    if (event.y - startTouchY < -100) {
                        cancelled = true
                        listener?.onRecordStatusChange(RecordStatus.RECORD_CANCEL, 0)
                    } else {
                        // RECORD_START is sent again only when the finger returns from the cancel
                        // zone. ACTION_DOWN clears cancelled, so moves below the threshold without a
                        // prior cancel do not send it.
                        if (cancelled) {
                            listener?.onRecordStatusChange(RecordStatus.RECORD_START,0)
                        }
                        cancelled = false
                    }
                    btnRecordMsg.text =
                        resources.getString(com.quatalio.im.R.string.move_up_to_cancel_the_transmission)
                }
            }
        }
    @SuppressLint("AutoDispose")
    private fun startDurationTimer(duration: TextView?) {
        // Disposing first stops a second press from leaving two counters running.
        durationTimer?.dispose()
        durationTimer = null
        duration?.setText("0S")
        // Counts elapsed seconds on the main thread; errors are ignored
        durationTimer =
            Observable.intervalRange(0L, 100L, 0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // intervalRange(0, 100, 0, 1s) emits 0 at once and then one value per second, so
                // the text runs 0S, 1S … 99S and then stops.
                duration?.setText("${it}S")
            }
            .doOnComplete { }
            .subscribe()
    }
    /**
     * The checks run in order: a false byUser or zero duration fails, then a slide-up cancel, then
     * the length check. Example: byUser true, not cancelled, duration 800 gives RECORD_TOO_SHORT;
     * duration 2500 gives RECORD_STOP and then RECORD_SEND with 2500.
     */
    private fun finishRecording(byUser: Boolean) {
        val duration = AudioPlayer.getDuration()
        if (!byUser || duration == 0) {
            listener?.onRecordStatusChange(RecordStatus.RECORD_FAILED, 0)
            return
        }
        if (cancelled) {
            listener?.onRecordStatusChange(RecordStatus.RECORD_CANCEL, 0)
            return
        }
        if (duration < 1000) {
            listener?.onRecordStatusChange(RecordStatus.RECORD_TOO_SHORT, 0)
            return
        }
        listener?.onRecordStatusChange(RecordStatus.RECORD_STOP, 0)
        listener?.onRecordStatusChange(RecordStatus.RECORD_SEND, duration)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initClickListeners() {
        // Selected means voice mode: the text field is hidden, the record button is shown and the
        // keyboard is hidden.
        ivInputType.setOnClickListener {
            ivInputType.setSelected(!ivInputType.isSelected)
            etContent.visibility = if (ivInputType.isSelected) View.GONE else View.VISIBLE
            // Derived from the text field's visibility, so one of the two is shown at a time.
            btnRecordMsg.visibility = if (etContent.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (ivInputType.isSelected) {
                etContent.hideKeyboard()
                etContent.clearFocus()
            } else {
                etContent.showKeyboard()
            }
            listener?.onInputTypeChange( ivInputType.isSelected)
        }
        // Returning true consumes the whole gesture, so after ACTION_DOWN the button also receives
        // the MOVE and UP events.
        btnRecordMsg.setOnTouchListener { v, event ->
            onAudioTouchListener(v, event, tvDuration)
            true
        }
        ivSend.setOnClickListener {
            // Whitespace-only input is not sent, but the field is cleared either way.
            val trim = etContent.text?.trim().toString()
            if (trim.isNotEmpty()) listener?.onSendTextMsg(trim)
            etContent.setText("")
        }
        (etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trims the full field text, so input of only spaces keeps the send button
                // disabled.
                if (etContent.getText().trim().isNotEmpty()) {
                    ivSend.setImageResource(R.drawable.im_send_active)
                    ivSend.isEnabled = true
                } else {
                    ivSend.setImageResource(R.drawable.im_send_disabled)
                    ivSend.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }))

        // Each shortcut button below clears focus and hides the keyboard before notifying the
        // listener.
        picSelect.setOnClickListener {
            etContent.clearFocus()
            etContent.hideKeyboard()
            listener?.onAlbumClick()
        }
        faceBtn.setOnClickListener {
            etContent.clearFocus()
            etContent.hideKeyboard()
            listener?.onEmojiClick()
        }

        callSelect.setOnClickListener {
            etContent.clearFocus()
            etContent.hideKeyboard()
            listener?.onCall()
        }

        audioSelect.setOnClickListener {
            etContent.clearFocus()
            etContent.hideKeyboard()
            listener?.onAudioClick()
        }

        giftSelect.setOnClickListener {
            etContent.clearFocus()
            etContent.hideKeyboard()
            listener?.onGiftsClick()
        }
    }

    interface InputUIActionListener {
        /**
         * Triggered when the text input status changes
         * @param isOpenRecordUI is open record audio UI
         */
        fun onInputTypeChange(isOpenRecordUI: Boolean)

        /**
         * Voice pressing events:
         * 1. RECORD_START: started recording.
         * 2. RECORD_STOP: stopped recording.
         * 3. RECORD_TOO_SHORT: stopped recording, duration too short.
         * 4. RECORD_CANCEL: selected cancel
         * 5. RECORD_FAILED: error occurred
         * 6. RECORD_SEND: send audio message
         */
        fun onRecordStatusChange(
            recordStatus: RecordStatus,
            recordDuration: Int = 0,
        )

        /**
         * Receives the trimmed, non-empty text from the send button.
         */
        fun onSendTextMsg(msg:String)
        fun onAlbumClick()
        fun onEmojiClick()
        fun onAudioClick()
        fun onGiftsClick()
        fun onCall()
    }




    /**
     * Replaces any earlier listener rather than adding to it.
     */
    fun addInputUIActionListener(listener: InputUIActionListener) {
        this.listener = listener
    }

    fun setEtHint(string: String) {
        etContent.hint = string
    }

    fun setDraftText(draftTextContent: String) {
        etContent.setText(draftTextContent)
    }

    /**
     * Example: "  hi " returns "hi", and "   " returns null.
     */
    fun getDraftText(): String? {
        val trim = etContent.text?.toString()?.trim()
        return if (trim?.isNotEmpty() == true) {
            trim
        } else null
    }
    /**
     * Called from both the release branch and the completion callback; each run stops the counter
     * and sets the text back to 0S.
     */
    private fun postResetDuration(duration: TextView?) {
        handler.post {
            tvDuration = duration
            durationTimer?.dispose()
            durationTimer = null
            duration?.setText("0S")
        }
    }

}
