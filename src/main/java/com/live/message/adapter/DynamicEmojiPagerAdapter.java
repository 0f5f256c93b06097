/*
 * Lays out emojis in pages: each outer list entry is one page whose inner list is shown by its own
 * DynamicEmojiAdapter. The page count is the outer list size. Taps on any emoji on any page go to
 * the single onEmojiClick callback that the pager hands to each inner adapter at bind time.
 */
package com.live.message.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.lib_im_message.R;
import com.live.lib_im_message.databinding.ItemDynamicEmojiPagerBinding;
import com.live.message.model.DynamicEmoji;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DynamicEmojiPagerAdapter extends RecyclerView.Adapter<DynamicEmojiPagerAdapter.ViewHolder> {
    private final List<List<DynamicEmoji>> pageItems;
    private Function1<? super DynamicEmoji, Unit> onEmojiClick;

    public DynamicEmojiPagerAdapter(List<? extends List<DynamicEmoji>> pageItems) {
        // The raw cast only drops the wildcard so pages can be read as List<List<DynamicEmoji>>;
        // the list is kept as given.
        this.pageItems = (List<List<DynamicEmoji>>) (List) pageItems;
    }

    public final List<List<DynamicEmoji>> getPageItems() {
        return this.pageItems;
    }

    @Override
    public int getItemCount() {
        return this.pageItems.size();
    }

    public final Function1<DynamicEmoji, Unit> getOnEmojiClick() {
        return (Function1<DynamicEmoji, Unit>) this.onEmojiClick;
    }

    public final void setOnEmojiClick(Function1<? super DynamicEmoji, Unit> onEmojiClick) {
        this.onEmojiClick = onEmojiClick;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(this.pageItems.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dynamic_emoji_pager, parent, false);
        ItemDynamicEmojiPagerBinding binding = (ItemDynamicEmojiPagerBinding) inflate;
        return new ViewHolder(binding);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemDynamicEmojiPagerBinding binding;

        public ViewHolder(ItemDynamicEmojiPagerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemDynamicEmojiPagerBinding getBinding() {
            return this.binding;
        }

        public final void bind(List<DynamicEmoji> emojis) {
            // A new inner adapter is created on every bind, so a recycled page view drops the
            // previous page's emojis instead of sharing them.
            DynamicEmojiAdapter adapter = new DynamicEmojiAdapter(emojis);
            this.binding.rvDynamicEmoji.setAdapter(adapter);
            // The callback is copied into the inner adapter at bind time, so setOnEmojiClick must
            // be called before pages bind; a page bound earlier keeps whatever callback it had
            // until it is bound again.
            adapter.setOnClick(DynamicEmojiPagerAdapter.this.getOnEmojiClick());
        }
    }
}
