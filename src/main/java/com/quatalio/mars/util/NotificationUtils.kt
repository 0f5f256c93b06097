/*
 * Shows a push notification built from a PushPacket, loading its images off the main thread first.
 * The public entry point downloads a small image, cropped to a square, and an optional large
 * picture on the IO dispatcher, then switches to the main dispatcher to build and post the
 * notification. The packet's flag chooses either the standard title and text or a custom
 * RemoteViews layout. An expandable packet with a loaded picture also gets a custom expanded
 * layout whose title can highlight a marked span. Tapping the notification opens the packet's URI.
 */
package com.quatalio.mars.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.util.ResourceUtils
import com.bumptech.glide.Glide
import com.quatalio.mars.R
import com.quatalio.mars.data.local.PushPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NotificationUtils {

    @JvmStatic
    fun showPushNotification(context: Context, pushPacket: PushPacket) {
        // Returns at once without waiting. The two downloads run one after the other on IO, and
        // only the expanded picture depends on isExpandable. A null bitmap is still passed on, so
        // a failed download removes only that image, not the notification.
        GlobalScope.launch(Dispatchers.IO) {
            val bitmap = fetchBitmap(context, pushPacket.dpLink)?.let { cropToSquare(it) }
            var bigPicture: Bitmap? = null
            if (pushPacket.isExpandable)
                bigPicture = fetchBitmap(context, pushPacket.expandedDpLink)
            withContext(Dispatchers.Main) {
                showNotification(context, pushPacket, bitmap, bigPicture)
            }
        }
    }

    /**
     * Blocks until Glide delivers the decoded image, so it must run off the main thread, as the IO
     * dispatcher here ensures. Any exception, including the one from a null context, is printed
     * and turned into null.
     */
    private fun fetchBitmap(context: Context?, imageUrl: String?): Bitmap? {
        return try {
            Glide.with(context!!)
                .asBitmap()
                .load(imageUrl)
                .submit()
                .get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Keeps the centred square whose side is the shorter edge. For 400x300 the side is 300 and x
     * starts at 200 - 150 = 50, so columns 50 to 349 are kept. For 300x400 the same offset of 50
     * is applied to y instead.
     */
    private fun cropToSquare(bitmap: Bitmap): Bitmap {
        val dim = if (bitmap.width >= bitmap.height) bitmap.height else bitmap.width
        return if (bitmap.width >= bitmap.height)
            Bitmap.createBitmap(
                bitmap,
                bitmap.width / 2 - bitmap.height / 2,
                0,
                dim,
                dim)
        else Bitmap.createBitmap(
            bitmap,
            0,
            bitmap.height / 2 - bitmap.width / 2,
            dim,
            dim)
    }

    private fun showNotification(
        context: Context,
        it: PushPacket,
        bitmap: Bitmap?,
        bigPicture: Bitmap?
    ) {
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26. The id must match the one given to the
            // builder below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name: CharSequence = ResourceUtils.getString(R.string.app_name)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel("com.quatalio.mars", name, importance)
                notificationManager.createNotificationChannel(channel)
            }
            val notificationBuilder = NotificationCompat.Builder(context, "com.quatalio.mars")
                .setTicker(it.title)
                .setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setColor(ResourceUtils.getColor(R.color.colorAccent))
            notificationBuilder.setColor(ResourceUtils.getColor(R.color.teal_200))
            // The standard branch uses the system template. The other branch fills the layout's
            // own title, subTitle and image views.
            if (it.showStandardNotification) {
                notificationBuilder.setContentTitle(it.title)
                if (!it.subTitle.isNullOrEmpty())
                    notificationBuilder.setContentText(it.subTitle)
                bitmap?.let { notificationBuilder.setLargeIcon(it) }
            } else {
                val contentView = RemoteViews(context.packageName, R.layout.notification_layout)
                contentView.setTextViewText(R.id.title, it.title)
                // A size of -1 leaves the size set in the layout XML. Any other value is applied
                // in dp.
                if (it.titleSize != -1)
                    contentView.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_DIP, it.titleSize.toFloat())
                contentView.setTextViewText(R.id.subTitle, it.subTitle)
                if (it.subTitleSize != -1)
                    contentView.setTextViewTextSize(R.id.subTitle, TypedValue.COMPLEX_UNIT_DIP, it.subTitleSize.toFloat())
                bitmap?.let { contentView.setImageViewBitmap(R.id.image, it) }
                notificationBuilder.setCustomContentView(contentView)
            }

            // The expanded view is added only when the packet is expandable and its picture
            // actually loaded. Otherwise the notification has no custom big view.
            if (it.isExpandable && bigPicture != null) {
                val largeIconView = RemoteViews(context.packageName, R.layout.expanded_layout)
                val maxTitle = it.maxTitle
                // The text between the "**" markers is highlighted; the markers are removed
                val first = maxTitle.indexOf("**")
                // The second index is the last marker's position less the markers before it, so both
                // indices point into the marker-free text. For "ab**cd**e", first is 2 and 6 - 2 gives 4,
                // so the span covers "cd" in "abcde". With more than two markers the span runs to the
                // last one.
                val markers = Regex("\\*\\*").findAll(maxTitle).toList()
                val second = if (markers.size < 2) -1 else markers.last().range.first - 2 * (markers.size - 1)
                val title: SpannableStringBuilder =
                    SpannableStringBuilder(maxTitle.replace(Regex("\\*\\*"), ""))
                // first is -1 when there is no marker, and second is -1 when there are fewer than
                // two. In both cases the text is shown with the markers removed but without
                // styling.
                if (first != -1 && second != -1) {
                    title.setSpan(
                        TypefaceSpan("sans-serif"),
                        first,
                        second,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    title.setSpan(
                        RelativeSizeSpan(1.25f),
                        first,
                        second,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    title.setSpan(
                        ForegroundColorSpan(Color.rgb(255, 255, 255)),
                        first,
                        second,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                largeIconView.setTextViewText(R.id.title, title)
                if (it.titleSize != -1)
                    largeIconView.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_DIP, it.titleSize.toFloat())

                // Empty or null secondary texts hide their views with GONE, so the layout
                // collapses around them rather than leaving a blank line.
                if (it.maxSubTitle.isNullOrEmpty())
                    largeIconView.setViewVisibility(R.id.subTitle, View.GONE)
                else {
                    largeIconView.setTextViewText(R.id.subTitle, it.maxSubTitle)
                    if (it.maxSubTitleSize != -1)
                        largeIconView.setTextViewTextSize(R.id.subTitle, TypedValue.COMPLEX_UNIT_DIP, it.maxSubTitleSize.toFloat())
                }
                if (it.maxSubTitleMinor.isNullOrEmpty())
                    largeIconView.setViewVisibility(R.id.subTitleMinor, View.GONE)
                else {
                    largeIconView.setViewVisibility(R.id.subTitleMinor, View.VISIBLE)
                    largeIconView.setTextViewText(R.id.subTitleMinor, it.maxSubTitleMinor)
                    if (it.maxSubTitleMinorSize != -1)
                        largeIconView.setTextViewTextSize(R.id.subTitleMinor, TypedValue.COMPLEX_UNIT_DIP, it.maxSubTitleMinorSize.toFloat())
                }
                largeIconView.setImageViewBitmap(R.id.image, bigPicture)
                notificationBuilder.setCustomBigContentView(largeIconView)
            }
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it.uri))
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The uptime-based request code is usually different on each call. This keeps
            // PendingIntents for equal URIs apart, so FLAG_UPDATE_CURRENT does not rewrite an
            // earlier notification's intent.
            val activityPendingIntent = PendingIntent.getActivity(context,SystemClock.uptimeMillis().toInt(), browserIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            notificationBuilder.setContentIntent(activityPendingIntent)
            // The hash of the id, or of the URI when the id is empty, becomes the notification id.
            // Posting a packet with the same value replaces the notification already shown.
            val pushId = if(it.id.isNullOrEmpty()) it.uri else it.id
            notificationManager.notify(pushId.hashCode(), notificationBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
