/*
 * Posts chat-message notifications through one lazily created helper. The constructor creates a
 * high-importance channel on Android O and later. showMessageNotification builds a notification
 * whose tap opens EkkoChatActivity for the sender, and clearNotifications cancels every
 * notification this app has posted.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import app.util.ResourceUtils
import com.quatalio.mars.module.chat.EkkoChatActivity
import com.live.message.model.MessageInfo
import io.agora.rtc.R
import app.context.AppContext

class NotificationHelper private constructor() {
    private val context: Context = AppContext.getContext()
    private val notificationManager: NotificationManager?

    init {
        // On O and later, a notification can only be posted to a channel that already exists, so
        // the channel is created here before any showMessageNotification call.
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                ResourceUtils.getString2(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            // Configure the notification channel.
            channel.description = ResourceUtils.getString2(R.string.tuikit_notification_channel_description)
            channel.enableVibration(true)
            channel.enableLights(true)
            notificationManager!!.createNotificationChannel(channel)
        }
    }

    fun clearNotifications() {
        if (notificationManager == null) {
            return
        }
        notificationManager!!.cancelAll()
    }

    fun showMessageNotification(msg: MessageInfo) {
        if (notificationManager == null) {
            return
        }
        val builder: Notification.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
            // On O and later, the notification is removed automatically 30000 ms after it is
            // posted.
            builder.setTimeoutAfter(30000)
        } else {
            builder = Notification.Builder(context)
        }
        builder.setTicker(ResourceUtils.getString2(2131886694))
        builder.setWhen(System.currentTimeMillis())
        builder.setColor(ResourceUtils.getColor(R.color.app_great_blue))
        val title = msg.getNickName()
        val content = msg.notificationContent
        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setSmallIcon(R.mipmap.icobar)
        val intent = Intent(context, EkkoChatActivity::class.java)
        val uri = EkkoChatActivity.buildUri(msg.userID, msg.getNickName(), null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The request code comes from uptime, so each message gets its own PendingIntent instead
        // of FLAG_UPDATE_CURRENT overwriting one shared intent. toInt() keeps only the low 32 bits
        // of the millisecond count.
        val pendingIntent = PendingIntent.getActivity(
            context,
            SystemClock.uptimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        // Assigning replaces any flags the builder set. With this flag, re-posting under the same
        // ID updates the entry without alerting again.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before O there are no channels, so sound, vibration and lights are requested on the
            // notification itself.
            notification.defaults = Notification.DEFAULT_ALL
        }
        // Taking the ID from the message ID makes a repeated message update one entry, while
        // different messages appear as separate entries.
        val notificationId = msg.msgID.hashCode()
        notificationManager!!.notify(NOTIFICATION_CHANNEL_ID, notificationId, notification)
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "tuikit_common_msg"
        private var instance: NotificationHelper? = null
        fun getInstance(): NotificationHelper? {
            if (instance == null) {
                synchronized(NotificationHelper::class.java) {
                    if (instance == null) {
                        instance = NotificationHelper()
                    }
                }
            }
            return instance
        }
    }
}
