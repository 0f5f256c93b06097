/*
 * Binds a voice message into a chat row. It mirrors the row for sent and received messages, sizes
 * the bubble by the clip's duration, and wires tap-to-play through the shared AudioPlayer.
 * layoutVariableViews needs the views that initVariableViews looks up first. When the message has
 * no dataPath, getSound fills it in, and the click handler later reads that same dataPath. The
 * message's localCustomInt is a read flag shared by the unread badge and playback.
 */
package com.live.message.holder

import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RelativeLayout.ALIGN_PARENT_END
import android.widget.RelativeLayout.ALIGN_PARENT_START
import android.widget.RelativeLayout.CENTER_VERTICAL
import android.widget.TextView
import android.widget.Toast
import com.live.lib_im_message.R
import com.live.message.model.MessageInfo
import com.live.message.util.AudioPlayer
import com.live.message.util.getRecordDownloadDirPath
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMSoundElem
import java.io.File
import app.util.ResourceUtils

/**
 *
 *音频消息内容
 */
class MessageAudioHolder(itemview: View) : MessageContentHolder(itemview) {
    var rlRoot: RelativeLayout? = null
        private set
    var audioContentView: LinearLayout? = null
        private set
    var audioTimeText: TextView? = null
        private set
    var audioPlayImage: ImageView? = null
        private set

    /**
     * Both widths are in pixels. The bubble grows from this base by 6 dp per second of duration
     * until AUDIO_MAX_WIDTH caps it.
     */
    val AUDIO_MIN_WIDTH = ResourceUtils.dpToPx(60f) // 音频消息初始和最小宽度
    val AUDIO_MAX_WIDTH = ResourceUtils.dpToPx(250f) // 音频消息最大宽度
    /**
     * These values are stored in the message's localCustomInt. A received message shows the unread
     * badge only while the value equals UNREAD, and starting playback sets it to READ.
     */
    private val UNREAD = 0
    private val READ = 1

    override fun getVariableLayout(): Int {
        return R.layout.item_message_audio
    }

    override fun initVariableViews() {
        rlRoot = itemView.findViewById(R.id.rlRoot)
        audioTimeText = itemView.findViewById(R.id.audio_time_tv)
        audioPlayImage = itemView.findViewById(R.id.audio_play_iv)
        audioContentView = itemView.findViewById(R.id.audio_content_ll)
    }

    override fun layoutVariableViews(msg: MessageInfo, position: Int) {
        val layoutParamsRl = RelativeLayout.LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT
        )
        layoutParamsRl.addRule(CENTER_VERTICAL)
        (rlRoot?.layoutParams as? FrameLayout.LayoutParams)?.gravity =
            if (msg.isSelf) Gravity.END else Gravity.START
        if (msg.isSelf) {
            layoutParamsRl.addRule(ALIGN_PARENT_END)
            layoutParamsRl.marginEnd = 24
            audioPlayImage?.setImageResource(R.drawable.ic_voice_msg_playing_3)
            audioPlayImage?.rotation = 180f
            // Removing and re-adding the play icon puts it last in the content row, whatever order
            // a recycled view left it in.
            audioContentView?.removeView(audioPlayImage)
            audioContentView?.addView(audioPlayImage)
            audioContentView?.gravity = Gravity.END
            getUnreadAudioText().visibility = View.GONE
        } else {
            layoutParamsRl.addRule(ALIGN_PARENT_START)
            audioContentView?.gravity = Gravity.START
            layoutParamsRl.leftMargin = 24
            audioPlayImage?.rotation = 0f
            audioPlayImage?.setImageResource(R.drawable.ic_voice_msg_playing_3)
            audioContentView?.removeView(audioPlayImage)
            audioContentView?.addView(audioPlayImage)
            getUnreadAudioText().visibility =
                if (msg.v2TIMMessage?.localCustomInt == UNREAD) View.VISIBLE else View.GONE

            // The badge takes isReadTv's layout params, adjusted here, then applies them to the
            // unread text.
            if (msg.v2TIMMessage?.localCustomInt == UNREAD) {
                val layoutParams = isReadTv().layoutParams as LinearLayout.LayoutParams
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                layoutParams.marginStart = 10
                getUnreadAudioText().layoutParams =
                    layoutParams
            }
        }
        // Only messages without a local path look up or download the clip. Until that succeeds,
        // tapping shows the not-downloaded toast.
        if (msg.dataPath.isNullOrEmpty()) {
            getSound(msg, msg.v2TIMMessage?.soundElem)
        }
        val layoutParam = getFlMsgContent().layoutParams
        // Duration 10 gives 60 dp + 60 dp = 120 dp. Duration 40 gives 300 dp, which is clipped to
        // 250 dp below. A null duration counts as 1, giving 66 dp.
        layoutParam.width = AUDIO_MIN_WIDTH + (ResourceUtils.dpToPx((msg.duration ?: 1) * 6f))
        if (layoutParam.width > AUDIO_MAX_WIDTH) {
            layoutParam.width = AUDIO_MAX_WIDTH
        }
        getFlMsgContent().layoutParams = layoutParam
        audioTimeText?.text = "${msg.duration}''"
        getFlMsgContent().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clicks are disabled at once and re-enabled 500 ms later below, so a quick double
                // tap is not handled twice.
                getFlMsgContent().isClickable = false
                AudioPlayer.let{
                    // A tap while anything is playing only stops it, and a further tap is needed
                    // to start this clip.
                    if(it.isPlaying()){
                        it.stopPlayer()
                    }else{
                        if (msg.dataPath.isNullOrEmpty()) {
                            Toast.makeText(itemView.context,itemView.resources.getString(R.string.voice_file_not_download),Toast.LENGTH_SHORT).show()
                        }else{
                            audioPlayImage?.setImageResource(R.drawable.play_voice_message)
                            if (msg.isSelf) {
                                audioPlayImage?.rotation = 180f
                            }
                            // The icon animates only if play_voice_message yields an
                            // AnimationDrawable. Otherwise the cast gives null and nothing starts.
                            val drawable = audioPlayImage?.drawable as? AnimationDrawable
                            drawable?.start()
                            // The message is marked read locally as soon as playback is requested.
                            msg.v2TIMMessage?.localCustomInt = READ
                            getUnreadAudioText().visibility = View.GONE
                            it.startPlay(msg.dataPath ?: "",object :AudioPlayer.Callback{
                                override fun onCompletion(success: Boolean) {
                                    // Posting to the view's queue makes the icon reset run on the
                                    // UI thread, whatever thread reports completion.
                                    audioPlayImage?.post(object:Runnable{
                                        override fun run() {
                                            drawable?.stop()
                                            audioPlayImage?.setImageResource(R.drawable.ic_voice_msg_playing_3)
                                            if (msg.isSelf) {
                                                audioPlayImage?.rotation = 180f
                                            }
                                        }
                                    })
                                }
                            })
                        }
                    }
                    getFlMsgContent().postDelayed({
                        getFlMsgContent().isClickable = true
                    },500)
                }
            }
        })
        // A long press is forwarded to the listener and consumed by returning true.
        getFlMsgContent().setOnLongClickListener {
            onItemLongClickListener?.onLongClick(getFlMsgContent(), msg)
            true
        }
    }

    /**
     * The path is the record download directory plus the element's uuid, so a clip downloaded
     * earlier is reused without a new request.
     */
    private fun getSound(info: MessageInfo, elem: V2TIMSoundElem?) {
        val soundPath =
            getRecordDownloadDirPath(itemView.context) + elem?.uuid
        if (!File(soundPath).exists()) {
            elem?.downloadSound(soundPath, object : V2TIMDownloadCallback {
                override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {
                }

                // On error dataPath stays unset, so tapping keeps showing the not-downloaded
                // toast.
                override fun onError(code: Int, desc: String?) {
                }

                // The path is recorded only when the download finishes, so a tap before then still
                // reports the file as missing.
                override fun onSuccess() {
                    info.dataPath = soundPath
                }
            })
        } else {
            info.dataPath = soundPath
        }
    }
}
