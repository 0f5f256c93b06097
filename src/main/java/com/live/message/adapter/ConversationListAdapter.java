/*
 * Shows a list of conversations as avatar-and-nickname rows, with a checkbox on each row while
 * multi-select mode is on. Rows are only ever appended through setDatas, and switching
 * multi-select rebinds every row so each one re-reads the flag. The selected state lives on each
 * ConversationModel itself. A row click (in multi-select mode) or a checkbox change flips that
 * state and reports the model and its new state to the optional listener. updateSelectState
 * redraws rows by id after their state changed elsewhere.
 */
package com.live.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.lib_im_message.R;
import com.live.lib_im_message.databinding.ItemConvBinding;
import com.live.message.db.entity.ConversationModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ViewHolder> {
    /**
     * Rows in display order; the shown code only appends to this list, never removes from it.
     */
    private final List<ConversationModel> conversations = new ArrayList<>();
    /**
     * Read by each ViewHolder at bind and click time, both to show or hide the checkbox and to
     * decide whether a click toggles selection.
     */
    private boolean isMultiSelect;
    /**
     * Optional; when null, clicks and checkbox changes still update the model but report nothing.
     */
    private Function2<? super ConversationModel, ? super Boolean, Unit> onItemClickListener;

    @Override
    public int getItemCount() {
        return this.conversations.size();
    }

    public final Function2<ConversationModel, Boolean, Unit> getOnItemClickListener() {
        return (Function2<ConversationModel, Boolean, Unit>) this.onItemClickListener;
    }

    public final boolean isMultiSelect() {
        return this.isMultiSelect;
    }

    /**
     * Appends rather than replaces, so start must be read before addAll: with 3 rows and 2 new
     * items, start is 3 and rows 3 and 4 are announced as inserted.
     */
    public final void setDatas(List<ConversationModel> conversations) {
        int start = this.conversations.size();
        this.conversations.addAll(conversations);
        notifyItemRangeInserted(start, conversations.size());
    }

    /**
     * Rebinds every current row so each bind picks up the new flag; an empty list notifies a
     * zero-length range.
     */
    public final void setMultiSelect(boolean multiSelect) {
        this.isMultiSelect = multiSelect;
        notifyItemRangeChanged(0, getItemCount());
    }

    public final void setOnItemClickListener(Function2<? super ConversationModel, ? super Boolean, Unit> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only redraws: rows are matched by id, with two null ids counted as equal, and every matching
     * row is notified, so duplicates by id all refresh; the model the row holds must already carry
     * the new flag.
     */
    public final void updateSelectState(ConversationModel conversationModel) {
        int index = 0;
        for (Object item : this.conversations) {
            // The index advances on every item whether or not it matches, so it always equals the
            // item's position.
            int nextIndex = index + 1;
            if (((ConversationModel) item).getId() == null
                    ? conversationModel.getId() == null
                    : ((ConversationModel) item).getId().equals(conversationModel.getId())) {
                notifyItemChanged(index);
            }
            index = nextIndex;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(this.conversations.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_conv, parent, false);
        return new ViewHolder((ItemConvBinding) inflate);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        final ItemConvBinding binding;

        public ViewHolder(ItemConvBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Restores checkbox visibility and checked state from the model, then installs fresh click
         * and checkbox listeners that close over this row's model.
         */
        public final void bind(ConversationModel conversationModel, int position) {
            CheckBox checkBox = this.binding.rbSelected;
            checkBox.setVisibility(ConversationListAdapter.this.isMultiSelect() ? View.VISIBLE : View.GONE);
            CheckBox rbSelected = this.binding.rbSelected;
            // The old listener is cleared before setChecked so that restoring state on a recycled
            // row does not fire the previous model's listener and report a change for the wrong
            // conversation.
            rbSelected.setOnCheckedChangeListener(null);
            rbSelected.setChecked(conversationModel.isSelected());
            this.binding.setAvatar(conversationModel.getAvatar());
            this.binding.setUsername(conversationModel.getNickname());
            final View view = this.binding.getRoot();
            // Clicks are ignored for 500 ms after each click.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    view.setClickable(false);
                    // Outside multi-select mode a click leaves the flag alone and reports the
                    // model with its current state.
                    if (ConversationListAdapter.this.isMultiSelect()) {
                        conversationModel.setSelected(!conversationModel.isSelected());
                        // This setChecked triggers the checkbox listener, but the model already
                        // equals isChecked, so that listener's guard skips and the click is
                        // reported only once.
                        ViewHolder.this.binding.rbSelected.setChecked(conversationModel.isSelected());
                    }
                    Function2<ConversationModel, Boolean, Unit> onItemClickListener = ConversationListAdapter.this.getOnItemClickListener();
                    if (onItemClickListener != null) {
                        onItemClickListener.invoke(conversationModel, Boolean.valueOf(conversationModel.isSelected()));
                    }
                    view.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            view.setClickable(true);
                        }
                    }, 500L);
                }
            });
            this.binding.rbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The guard makes changes that already match the model, such as those made by
                    // a row click, do nothing, so each real toggle is reported exactly once.
                    if (isChecked != conversationModel.isSelected()) {
                        conversationModel.setSelected(isChecked);
                        Function2<ConversationModel, Boolean, Unit> onItemClickListener = ConversationListAdapter.this.getOnItemClickListener();
                        if (onItemClickListener != null) {
                            onItemClickListener.invoke(conversationModel, Boolean.valueOf(conversationModel.isSelected()));
                        }
                    }
                }
            });
        }
    }
}
