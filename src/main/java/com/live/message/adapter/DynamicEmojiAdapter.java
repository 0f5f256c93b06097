/*
 * Shows a list of animated emojis and passes taps to an optional callback. The list is given at
 * construction and kept by reference, and the adapter has no methods that change it. Each bind
 * loads and starts the emoji's animation from its path, then installs a click handler that reads
 * the current callback.
 */
package com.live.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.lib_im_message.R;
import com.live.lib_im_message.databinding.ItemDynamicEmojiBinding;
import com.live.message.model.DynamicEmoji;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DynamicEmojiAdapter extends RecyclerView.Adapter<DynamicEmojiAdapter.ViewHolder> {
    /**
     * Stored as passed in; the count and each bind read it directly, so the owner's view of the
     * list and the adapter's are the same object.
     */
    private final List<DynamicEmoji> emojis;
    /**
     * Optional; with no callback set, a tap only triggers the 500 ms lockout.
     */
    private Function1<? super DynamicEmoji, Unit> onClick;

    public DynamicEmojiAdapter(List<DynamicEmoji> emojis) {
        this.emojis = emojis;
    }

    public final List<DynamicEmoji> getEmojis() {
        return this.emojis;
    }

    @Override
    public int getItemCount() {
        return this.emojis.size();
    }

    public final Function1<DynamicEmoji, Unit> getOnClick() {
        // The cast only narrows the wildcard type for callers.
        return (Function1<DynamicEmoji, Unit>) this.onClick;
    }

    public final void setOnClick(Function1<? super DynamicEmoji, Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(this.emojis.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dynamic_emoji, parent, false);
        ItemDynamicEmojiBinding binding = (ItemDynamicEmojiBinding) inflate;
        return new ViewHolder(binding);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemDynamicEmojiBinding binding;

        public ViewHolder(ItemDynamicEmojiBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemDynamicEmojiBinding getBinding() {
            return this.binding;
        }

        public final void bind(final DynamicEmoji emoji) {
            // The animation is set and started on every bind, so a recycled row switches to and
            // replays the new emoji's animation.
            this.binding.lottieEmoji.setAnimation(emoji.getPath());
            this.binding.lottieEmoji.playAnimation();
            final View view = this.binding.getRoot();
            // Clicks are ignored for 500 ms after each click.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    view.setClickable(false);
                    // Read at click time rather than bind time, so a callback set after rows were
                    // bound still receives taps.
                    Function1<DynamicEmoji, Unit> onClick = DynamicEmojiAdapter.this.getOnClick();
                    if (onClick != null) {
                        onClick.invoke(emoji);
                    }
                    view.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            view.setClickable(true);
                        }
                    }, 500L);
                }
            });
        }
    }
}
