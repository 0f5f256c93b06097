package com.quatalio.im.chat.holder

import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResponseCallback
import com.quatalio.mars.R
import com.quatalio.mars.app.user.UserCenter
import com.quatalio.mars.base.BaseActivity
import com.quatalio.mars.databinding.ItemOfficialMessageBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.live.message.holder.MessageBaseHolder
import com.live.message.model.MessageInfo
import app.database.DbHelper
import app.database.OfficialMsg
import app.deeplink.DeepLinkRouter
import json.JsonUtils
import com.live.message.model.OfficialMessage as OfficialMessageContent
import app.network.UserRequests
import app.util.ResourceUtils
import app.util.TimeFormatter
import app.util.ViewUtils

class OfficialMessageViewHolder(val itemview: View, private val deepLinkDispatcher: DeepLinkRouter?) : MessageBaseHolder(itemview) {

    private lateinit var messageBinding: ItemOfficialMessageBinding

    private lateinit var baseActivity: BaseActivity
    private lateinit var messageInfo: MessageInfo

    override fun layoutViews(msg: MessageInfo, position: Int, flag1: Boolean, flag2: Boolean) {
        // The binding and activity are looked up only on the first bind; recycled rebinds reuse
        // them, and the context must be a BaseActivity.
        if (!::messageBinding.isInitialized) {
            messageBinding = ItemOfficialMessageBinding.bind(itemview)
            baseActivity = itemview.context as BaseActivity
        }
        messageInfo = msg

        try {
            // A null parse returns before any view is touched, so the views keep what the previous
            // bind set.
            val officialMessage = JsonUtils.fromJson(msg.customMsgContent, OfficialMessageContent::class.java)
                    ?: return

            // The listener captures this payload's uri, so each rebind replaces it with the
            // current message's link.
            messageBinding.tvButton.setOnClickListener { _: View -> onClickButton(officialMessage.uri) }

            val layoutParams = messageBinding.root.layoutParams as RecyclerView.LayoutParams
            // Only the row at position 0 gets the extra top margin, converted from dp to pixels.
            if (position != 0) {
                layoutParams.topMargin = 0
            } else {
                layoutParams.topMargin = ResourceUtils.dpToPx(TOP_MARGIN_WHEN_FIRST_MESSAGE.toFloat())
            }

            // Message timestamp is in seconds
            val timestame = msg.timestamp * 1000
            val timeStr = TimeFormatter.formatRelative(timestame, TimeFormatter.DATE_TIME_STYLE)
            // A null or empty formatted string hides the timestamp view instead of showing blank
            // text.
            if (timeStr == null || timeStr.length == 0) {
                messageBinding.tvMsgTimestamp.visibility = View.GONE
            } else {
                messageBinding.tvMsgTimestamp.visibility = View.VISIBLE
                messageBinding.tvMsgTimestamp.text = timeStr
            }

            if (officialMessage.image.isNullOrEmpty()) {
                messageBinding.ivIcon.visibility = View.GONE
            } else {
                messageBinding.ivIcon.visibility = View.VISIBLE
                // Passing the old controller lets Fresco reuse it across rebinds, and animated
                // images play on their own.
                val draweeController = Fresco.newDraweeControllerBuilder().setOldController(messageBinding.ivIcon.controller)
                        .setAutoPlayAnimations(true).build()
                messageBinding.ivIcon.controller = draweeController
                messageBinding.ivIcon.setImageURI(officialMessage.image)
                val params = messageBinding.ivIcon.layoutParams as ConstraintLayout.LayoutParams
                // The payload's ratio string sizes the image's height against its width inside the
                // ConstraintLayout.
                params.dimensionRatio = officialMessage.imageAspectRatio
            }

            if (officialMessage.text.isNullOrEmpty()) {
                messageBinding.tvDesc.visibility = View.GONE
            } else {
                messageBinding.tvDesc.visibility = View.VISIBLE
                messageBinding.tvDesc.text = officialMessage.text
            }

            if (officialMessage.button.isNullOrEmpty()) {
                messageBinding.tvButton.visibility = View.GONE
            } else {
                messageBinding.tvButton.visibility = View.VISIBLE
                messageBinding.tvButton.text = officialMessage.button
            }

            // Expire time is in seconds; 0 means it never expires
            if (officialMessage.expired != 0L && officialMessage.expired < System.currentTimeMillis() / 1000) {
                messageBinding.ivLabel.setImageResource(R.drawable.tag_expire)
                messageBinding.ivLabel.visibility = View.VISIBLE
                messageBinding.tvButton.isEnabled = false
            } else {
                messageBinding.ivLabel.visibility = View.GONE
                messageBinding.tvButton.isEnabled = true
            }

            // The spinner is hidden on every bind because a recycled holder may still be showing
            // it from a doTask call.
            messageBinding.progressBar.visibility = View.GONE

            // This runs after the expiry check, so a stored completion record replaces the expired
            // tag with the done tag.
            bindUIWithUri(officialMessage)
        } catch (e: Exception) {
        }
    }

    private fun bindUIWithUri(officialMessage: OfficialMessageContent) {
        if (officialMessage.uri.isNullOrEmpty()) {
            return
        }

        val uri = Uri.parse(officialMessage.uri)
        val uriStr = uri.scheme + "://" + uri.authority
        when (uriStr) {
            "ekko://do_task" -> {
                // A non-null stored record for this message ID means the task was already
                // completed.
                DbHelper.getInstance().getOfficialMessage(messageInfo.msgID, object : ResponseCallback<OfficialMsg?> {
                    override fun onResponse(res: OfficialMsg?) {
                        if (res != null) {
                            messageBinding.ivLabel.setImageResource(R.drawable.tag_done)
                            messageBinding.ivLabel.visibility = View.VISIBLE
                            messageBinding.tvButton.isEnabled = false
                        }
                    }
                })
            }
        }
    }

    private fun doTask(uri: Uri) {
        val id = uri.getQueryParameter("taskId") ?: return

        // The button is swapped for the spinner while the request is pending.
        messageBinding.progressBar.visibility = View.VISIBLE
        messageBinding.tvButton.visibility = View.GONE

        baseActivity.showProgress(false)
        // The ID is captured now because messageInfo changes if the holder is rebound before the
        // response arrives.
        val taskMsgId = messageInfo.msgID
        UserRequests.completeTask(id, object : ResponseCallback<Boolean> {
            override fun onResponse(res: Boolean?) {
                val success = res as Boolean
                handleResult(success)
            }

            fun handleResult(success: Boolean) {
                if (success) {
                    // On success the user info is reloaded and a record is saved, so later binds
                    // show the done tag through bindUIWithUri.
                    UserCenter.getInstance().loadMainInfo(null)

                    val official = OfficialMsg()
                    official.msgId = taskMsgId
                    official.success = true
                    DbHelper.getInstance().createOfficialMsg(official)
                }

                // The record is written whether or not the activity is alive, but views and the
                // progress dialog are touched only while it is.
                if (ViewUtils.isActivityAlive(baseActivity)) {
                    if (success) {
                        messageBinding.ivLabel.setImageResource(R.drawable.tag_done)
                        messageBinding.ivLabel.visibility = View.VISIBLE
                        messageBinding.tvButton.isEnabled = false
                    }
                    baseActivity.hideProgress()
                    messageBinding.progressBar.visibility = View.GONE
                    messageBinding.tvButton.visibility = View.VISIBLE
                }
            }
        })
    }

    fun onClickButton(uriStr: String?) {
        if (uriStr == null) {
            return
        }

        // A true result means the router handled the link, so no task request is made.
        if (deepLinkDispatcher?.dispatch(uriStr, null) == true) {
            return
        }

        // This is a prefix match, unlike the exact scheme and authority match in bindUIWithUri.
        if (uriStr.startsWith("ekko://do_task")) {
            val uri = Uri.parse(uriStr)
            doTask(uri)
        }
    }

    companion object {

        /**
         * The value is in dp and is converted to pixels when applied.
         */
        private val TOP_MARGIN_WHEN_FIRST_MESSAGE = 20
    }
}
