/*
 * Draws the conversation list from Paging data. The view type is chosen by comparing each row's id
 * with three fixed expand-item ids, and any other id is a user conversation. Conversation rows get
 * a data-binding holder, the notification tip gets its own layout, and both ad ids share the
 * native-ad layout. Every tap goes to itemActionListener, which also answers online-state queries,
 * and while no listener is set taps do nothing. DIFF matches rows by id and compares them by
 * equality.
 */
package com.quatalio.im.conversation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.TimeFormatter
import com.live.message.db.entity.ConversationModel
import com.lxj.xpopup.XPopup.Builder as PopupBuilder
import com.quatalio.mars.R
import com.quatalio.mars.databinding.ItemConversationBinding

/**
 * The conversation list: user conversations (last message, time, unread count, online dot) and the
 * expand items IMKit.addExpandItem puts among them (reward ad, native ad, notification tip).
 */
class ConversationsAdapter :
    PagingDataAdapter<ConversationModel, RecyclerView.ViewHolder>(DIFF) {

    interface ItemActionListener {
        fun onClickAd()
        fun onClickAvatar(conversationModel: ConversationModel)
        fun onClickConversation(conversationModel: ConversationModel)
        fun onClickNotificationTipClose()
        fun onClickNotificationTipOpen()
        fun onLongClickConversation(conversationModel: ConversationModel, builder: PopupBuilder)
        fun updateOnlineStatus(conversations: List<ConversationModel>, callback: (() -> Unit)?)
    }

    var itemActionListener: ItemActionListener? = null

    /**
     * peek reads the item without making Paging load around the position. A placeholder gives a
     * null id and is typed as a conversation.
     */
    override fun getItemViewType(position: Int): Int = when (peek(position)?.id) {
        AD_REWARD_ID -> TYPE_AD_REWARD
        AD_NATIVE_ID -> TYPE_AD_NATIVE
        NOTIFICATION_TIP_ID -> TYPE_NOTIFICATION_TIP
        else -> TYPE_CONVERSATION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // TYPE_AD_REWARD and TYPE_AD_NATIVE both fall to the else branch, so they inflate the same
        // native-ad layout.
        return when (viewType) {
            TYPE_CONVERSATION -> ConversationHolder(ItemConversationBinding.inflate(inflater, parent, false))
            TYPE_NOTIFICATION_TIP -> object : RecyclerView.ViewHolder(
                inflater.inflate(R.layout.item_notification_tip, parent, false)) {}
            else -> object : RecyclerView.ViewHolder(
                inflater.inflate(R.layout.item_native_ad_for_conversation, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A placeholder (null item) is not bound, so the holder keeps whatever it last showed.
        val item = getItem(position) ?: return
        when (holder) {
            is ConversationHolder -> holder.bind(item)
            else -> when (item.id) {
                NOTIFICATION_TIP_ID -> {
                    holder.itemView.setOnClickListener { itemActionListener?.onClickNotificationTipOpen() }
                    // The close icon is looked up with a safe call, so a layout without it still
                    // binds. Its own listener takes the tap instead of the row's.
                    holder.itemView.findViewById<View>(R.id.iv_close)?.setOnClickListener {
                        itemActionListener?.onClickNotificationTipClose()
                    }
                }
                AD_REWARD_ID -> holder.itemView.setOnClickListener { itemActionListener?.onClickAd() }
            }
        }
    }

    /** The row goes once IMKit has deleted it from the database; the list is reloaded. */
    fun deleteConversation(conversationModel: ConversationModel) {
        refresh()
    }

    /** Asks for the online state of the users on screen; the callback runs when it is answered. */
    fun refreshOnlineStatus(callback: (() -> Unit)? = null) {
        // The snapshot holds only loaded items, and rows with an empty userID are left out of the
        // query.
        val conversations = snapshot().items.filter { it.userID.isNotEmpty() }
        // updateOnlineStatus returns Unit, so the elvis branch runs only when no listener is set.
        // In that case the callback is invoked at once, so a caller waiting on it still gets it.
        itemActionListener?.updateOnlineStatus(conversations, callback) ?: callback?.invoke()
    }

    inner class ConversationHolder(private val binding: ItemConversationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(conversation: ConversationModel) {
            binding.conversation = conversation
            // An empty nickname falls back to the user id.
            binding.userName.text = conversation.nickname.ifEmpty { conversation.userID }
            // A non-empty draft replaces the last message. A null or empty draft shows
            // lastMsgContent.
            binding.lastMessage.text = conversation.draftText?.takeIf { it.isNotEmpty() } ?: conversation.lastMsgContent
            // Only timestamps from 1 to Long.MAX_VALUE - 11 are formatted. A timestamp of 0, for
            // example, shows an empty time.
            binding.messageTime.text = if (conversation.timestamp in 1 until Long.MAX_VALUE - 10)
                TimeFormatter.formatRelative(conversation.timestamp, TimeFormatter.DATE_TIME_STYLE) else ""
            binding.unReadCount.visibility = if (conversation.unreadCount > 0) View.VISIBLE else View.GONE
            // Counts above 99 are capped, so 150 shows "99+". A count of 0 sets "0", but the badge
            // is already gone.
            binding.unReadCount.text = if (conversation.unreadCount > 99) "99+" else conversation.unreadCount.toString()
            // State 2 is online and 1 in a call, as the server reports them; offline shows no dot.
            binding.onlineStatus.visibility = if (conversation.state == 1 || conversation.state == 2) View.VISIBLE else View.GONE
            // Any state other than 1 sets the online colour, even when the dot is hidden.
            binding.onlineStatus.setImageResource(if (conversation.state == 1) R.color.color_onCall else R.color.color_online)
            // An empty avatar sets the default drawable, so a recycled row does not keep the
            // previous user's picture.
            if (conversation.avatar.isNotEmpty()) binding.icon.setImageURI(conversation.avatar)
            else binding.icon.setActualImageResource(R.drawable.default_avatar)
            binding.icon.setOnClickListener { itemActionListener?.onClickAvatar(conversation) }
            binding.root.setOnClickListener { itemActionListener?.onClickConversation(conversation) }
            binding.root.setOnLongClickListener {
                itemActionListener?.onLongClickConversation(
                    conversation, PopupBuilder(it.context).atView(it).hasShadowBg(false))
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
    }

    companion object {
        /**
         * An item whose id equals one of these ids is drawn as that expand item rather than as a
         * conversation.
         */
        const val AD_REWARD_ID = "ad_conversation_reward"
        const val AD_NATIVE_ID = "ad_conversation_native"
        const val NOTIFICATION_TIP_ID = "notification_switcher_id"
        /**
         * Distinct type numbers keep RecyclerView from reusing a conversation holder for an expand
         * item.
         */
        private const val TYPE_CONVERSATION = 0
        private const val TYPE_AD_REWARD = 8
        private const val TYPE_AD_NATIVE = 9
        private const val TYPE_NOTIFICATION_TIP = 10

        private val DIFF = object : DiffUtil.ItemCallback<ConversationModel>() {
            override fun areItemsTheSame(oldItem: ConversationModel, newItem: ConversationModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ConversationModel, newItem: ConversationModel) =
                oldItem == newItem
        }
    }
}
