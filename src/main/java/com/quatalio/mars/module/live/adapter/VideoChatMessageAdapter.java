/*
 * Shows chat messages in a RecyclerView that only grows by appending, with a separate layout and
 * holder for system and user messages. getItemViewType picks the type from isSystem,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches to that
 * holder's bindViewData, which sets the message text; user messages also get a highlight color.
 */
package com.quatalio.mars.module.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.databinding.ItemChatMsgBinding;
import com.quatalio.mars.databinding.ItemSystemChatMsgBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.ResourceUtils;

import app.chat.ChatMessage;

public final class VideoChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Messages in arrival order; addData is the only method that changes it.
     */
    private final List<ChatMessage> mutableList;

    public VideoChatMessageAdapter() {
        this.mutableList = new ArrayList<>();
    }

    // 0: system message, 1: user message
    @Override
    public int getItemViewType(int position) {
        return !this.mutableList.get(position).isSystem() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return this.mutableList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Type 0 gets the system layout and holder, and any other type gets the user layout and
        // holder.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(2131558659, parent, false);
            holder = new SystemVideoChatViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(2131558620, parent, false);
            holder = new VideoChatViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holders share no common bind method, so dispatch goes by holder class.
        if (holder instanceof VideoChatViewHolder) {
            ((VideoChatViewHolder) holder).bindViewData(position, this.mutableList.get(position));
        } else if (holder instanceof SystemVideoChatViewHolder) {
            ((SystemVideoChatViewHolder) holder).bindViewData(position, this.mutableList.get(position));
        }

    }

    public final void addData(ChatMessage msg) {
        // With 3 messages already shown, the new one lands at index 3, getItemCount becomes 4 and
        // notifyItemInserted(3) animates it in; like any RecyclerView change, this belongs on the
        // main thread.
        this.mutableList.add(msg);
        this.notifyItemInserted(this.getItemCount() - 1);
    }

    public final class SystemVideoChatViewHolder extends RecyclerView.ViewHolder {
        private final ItemSystemChatMsgBinding itemChatMsgBinding;

        public SystemVideoChatViewHolder(View itemView) {
            super(itemView);
            ItemSystemChatMsgBinding binding = ItemSystemChatMsgBinding.bind(itemView);
            this.itemChatMsgBinding = binding;
        }

        public final void bindViewData(int position, ChatMessage model) {
            TextView text = this.itemChatMsgBinding.text;
            text.setText(model.getContent());
        }
    }

    public final class VideoChatViewHolder extends RecyclerView.ViewHolder {
        private final ItemChatMsgBinding itemChatMsgBinding;

        public VideoChatViewHolder(View itemView) {
            super(itemView);
            ItemChatMsgBinding binding = ItemChatMsgBinding.bind(itemView);
            this.itemChatMsgBinding = binding;
        }

        public final void bindViewData(int position, ChatMessage model) {
            TextView tvMsgContent = this.itemChatMsgBinding.tvMsgContent;
            tvMsgContent.setText(model.getContent());
            // Highlighted messages take a color resource; all others use -1, the ARGB int for
            // opaque white.
            this.itemChatMsgBinding.tvMsgContent.setTextColor(model.isHighlight() ? ResourceUtils.getColor(2131100158) : -1);
        }
    }
}
