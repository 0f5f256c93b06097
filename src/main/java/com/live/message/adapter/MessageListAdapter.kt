/*
 * Keeps one chat's rows in a single list that drives a RecyclerView. getHistoryMessages fetches
 * pages from the IM service and inserts them at topCount, addNewMessage appends, addTipsMsg and
 * addAdMsg place the chat's own rows, and updateMsgStatus edits a row in place. Loading and empty
 * placeholders are shared MessageInfo instances appended at the end and cleared by
 * removePlaceholders before real content lands. The view type is the row's msgType, which picks a
 * placeholder holder, a subclass holder or the factory's holder; the adapter itself handles every
 * bound holder's long clicks.
 */
package com.live.message.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.live.lib_im_message.R
import com.live.message.holder.MessageBaseHolder
import com.live.message.holder.MessageHolderFactory
import com.live.message.holder.MsgUIConfig
import com.live.message.listener.OnItemClickListener
import com.live.message.listener.OnItemLongClickListener
import com.live.message.model.CustomMsg
import com.live.message.model.MessageInfo
import com.live.message.model.toMsgInfo
import com.live.message.util.Config
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * The messages of one chat, oldest first: history pages from the IM service go above, new messages
 * below, and the rows the chat adds itself (anchor card, ad) at the top or bottom. Subclasses give
 * the holders of their own custom message types through getCustomMsgHolder.
 */
open class MessageListAdapter(
    private val msgUIConfig: MsgUIConfig,
    private val emptyLayoutResId: Int?,
    private val loadingLayoutResId: Int?,
) : RecyclerView.Adapter<MessageBaseHolder>(), OnItemLongClickListener {

    /**
     * Display order: top custom rows, then history oldest first, then rows appended later;
     * placeholders are appended after whatever is there.
     */
    private val messages = mutableListOf<MessageInfo>()
    /** Rows added at the top by addTipsMsg; history goes below them. */
    private var topCount = 0
    private var itemClickListener: OnItemClickListener? = null
    private var onScrollChange: (() -> Unit)? = null
    /**
     * Set while a history request is in flight, so a second call returns at once instead of
     * fetching the same page twice.
     */
    private var loading = false
    /**
     * Set when a page comes back shorter than PAGE_SIZE; from then on only a call with first =
     * true makes a request.
     */
    private var noMoreHistory = false

    init {
        // Config.userType is shared, so the most recently constructed adapter's value is the one
        // in effect.
        Config.userType = msgUIConfig.userType
    }

    /** A holder for a type of the subclass's own, or null for the module's holders. */
    open fun getCustomMsgHolder(parent: ViewGroup, viewType: Int, defaultItemView: View?): MessageBaseHolder? = null

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /** Called after the first history page is shown, so that the chat can scroll to its end. */
    fun setOnScrollChange(listener: () -> Unit) {
        onScrollChange = listener
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int = messages[position].msgType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageBaseHolder {
        val layout = when (viewType) {
            EMPTY_TYPE -> emptyLayoutResId
            LOADING_TYPE -> loadingLayoutResId
            else -> null
        }
        // Placeholder rows get a PlainHolder over the given layout, or over an empty View when no
        // layout id was passed.
        if (viewType == EMPTY_TYPE || viewType == LOADING_TYPE) {
            val view = if (layout != null) LayoutInflater.from(parent.context).inflate(layout, parent, false)
            else View(parent.context)
            return PlainHolder(view)
        }
        // The subclass is asked first, so it can take over any type, including ones the factory
        // also knows.
        return getCustomMsgHolder(parent, viewType, null)
            ?: MessageHolderFactory.INSTANCE.getInstance(parent, viewType)
    }

    override fun onBindViewHolder(holder: MessageBaseHolder, position: Int) {
        val msg = messages[position]
        holder.setItemClickListener(itemClickListener)
        holder.setItemLongClickListener(this)
        // The time shows above the first message and where more than five minutes passed.
        val previous = messages.getOrNull(position - 1)
        // Example: previous at 1000 and this message at 1301 differ by 301, so the time shows; at
        // 1300 the gap is exactly 300 and it does not.
        val showTime = previous == null || msg.timestamp - previous.timestamp > 300
        holder.layoutViews(msg, position, showTime, false)
    }

    /** Text messages: copies the text. */
    override fun onLongClick(view: View, messageInfo: MessageInfo) {
        // Rows without text content are ignored, so a long press on them does nothing.
        val text = messageInfo.textContent ?: return
        val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
        Toast.makeText(view.context, R.string.copied, Toast.LENGTH_SHORT).show()
    }

    fun addNewMessage(msg: MessageInfo) {
        // Empty IDs never match, so a message without an ID is always appended; a known ID
        // replaces that row in place without touching placeholders.
        val index = messages.indexOfFirst { it.msgID.isNotEmpty() && it.msgID == msg.msgID }
        if (index >= 0) {
            messages[index] = msg
            notifyItemChanged(index)
            return
        }
        // Clearing placeholders first keeps an empty or loading row from staying in the list ahead
        // of the new message.
        removePlaceholders()
        messages.add(msg)
        notifyItemInserted(messages.size - 1)
    }

    /** Adds (or replaces) a row of the chat's own, at the top or at the end. */
    fun addTipsMsg(msg: CustomMsg, top: Boolean) {
        val info = msg.toMessageInfo()
        // The ID is "custom_" plus the type, so each custom type holds at most one row and a
        // second add replaces it.
        val index = messages.indexOfFirst { it.msgID == info.msgID }
        if (index >= 0) {
            messages[index] = info
            notifyItemChanged(index)
            return
        }
        if (top) {
            messages.add(0, info)
            // Only new top rows raise topCount; a replacement leaves it alone. History pages are
            // inserted at this index, below the top rows.
            topCount++
            notifyItemInserted(0)
        } else {
            messages.add(info)
            notifyItemInserted(messages.size - 1)
        }
    }

    fun addAdMsg(msg: CustomMsg) = addTipsMsg(msg, false)

    fun updateMsgStatus(id: String, status: Int) {
        // An ID not in the list is ignored; only the first matching row is updated.
        val index = messages.indexOfFirst { it.msgID == id }
        if (index < 0) return
        messages[index].status = status
        notifyItemChanged(index)
    }

    /**
     * Loads the page of messages before the oldest one shown; the first call also shows the empty
     * row when the chat has none and reports onScrollChange.
     */
    @JvmOverloads
    fun getHistoryMessages(context: Context, targetId: String?, first: Boolean = false) {
        // Returns without a request for a missing target, a load already running, or exhausted
        // history (unless first restarts it).
        if (targetId.isNullOrEmpty() || loading || (noMoreHistory && !first)) return
        loading = true
        // A first load anchors at null to get the newest page; later loads anchor at the oldest
        // row that carries a V2TIMMessage, skipping rows that do not.
        val lastMsg: V2TIMMessage? = if (first) null
        else messages.firstOrNull { it.v2TIMMessage != null }?.v2TIMMessage
        if (first && loadingLayoutResId != null && messages.none { it.v2TIMMessage != null }) {
            addPlaceholder(MessageInfo.LOADING_MESSAGE)
        }
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(targetId, PAGE_SIZE, lastMsg,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(result: List<V2TIMMessage>?) {
                    loading = false
                    val page = result.orEmpty()
                    // Example: a page of 13 sets noMoreHistory; a full page of 20 allows another
                    // request, which may come back empty.
                    noMoreHistory = page.size < PAGE_SIZE
                    removePlaceholders()
                    val shown = messages.mapTo(HashSet()) { it.msgID }
                    // The page is reversed to fit the list's oldest-first order, then filtered to
                    // supported types and to IDs not already shown.
                    val infos = page.asReversed().map { it.toMsgInfo(context) }
                        .filter { Config.supportMsgTypes.contains(it.msgType) && it.msgID !in shown }
                    // Inserting at topCount puts the page below the top rows and above older pages
                    // already shown; an empty page notifies a zero-length range.
                    messages.addAll(topCount, infos)
                    notifyItemRangeInserted(topCount, infos.size)
                    if (first) {
                        // The empty row appears only when nothing but top rows is left after the
                        // first page.
                        if (messages.size == topCount && emptyLayoutResId != null) {
                            addPlaceholder(MessageInfo.EMPTY_MESSAGE)
                        }
                        onScrollChange?.invoke()
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    // noMoreHistory is left as it was, so a later call can retry the same page.
                    loading = false
                    removePlaceholders()
                }
            })
    }

    private fun addPlaceholder(placeholder: MessageInfo) {
        messages.add(placeholder)
        notifyItemInserted(messages.size - 1)
    }

    private fun removePlaceholders() {
        // Walking backwards keeps the indices of rows not yet visited valid after each removal;
        // the check is by identity with the shared placeholder instances.
        for (i in messages.indices.reversed()) {
            if (messages[i] === MessageInfo.EMPTY_MESSAGE || messages[i] === MessageInfo.LOADING_MESSAGE) {
                messages.removeAt(i)
                notifyItemRemoved(i)
            }
        }
    }

    /**
     * Custom rows carry the send-success status and no sender data; their time comes from the
     * CustomMsg.
     */
    private fun CustomMsg.toMessageInfo() = MessageInfo(
        msgID = "custom_$type",
        msgType = type,
        status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC,
        timestamp = time,
        faceUrl = "",
        userID = "",
        isSelf = false,
        customMessage = customMessage,
    )

    private class PlainHolder(view: View) : MessageBaseHolder(view) {
        // Placeholder rows are static, so binding them does nothing.
        override fun layoutViews(msg: MessageInfo, position: Int, showTime: Boolean, showName: Boolean) {}
    }

    companion object {
        private const val PAGE_SIZE = 20
        /**
         * These view types are checked before any custom holder is asked, so a message type equal
         * to 145 or 146 would get a placeholder holder.
         */
        private const val EMPTY_TYPE = 146
        private const val LOADING_TYPE = 145
    }
}
