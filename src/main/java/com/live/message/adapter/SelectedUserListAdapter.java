/*
 * Holds the conversations chosen so far and shows each one as an avatar; tapping an avatar
 * deselects it. selected appends to the end with an insert notice, and remove drops a model by
 * equality and redraws the whole list. A tap clears the model's flag, announces the row's removal,
 * and reports the model to the listener. Only then does it drop the model from the list and rebind
 * the rows that remain, so the position each row's handler captured is refreshed.
 */
package com.live.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.lib_im_message.R;
import com.live.lib_im_message.databinding.ItemSelectedUserBinding;
import com.live.message.db.entity.ConversationModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectedUserListAdapter extends RecyclerView.Adapter<SelectedUserListAdapter.ViewHolder> {
    /**
     * Duplicates are possible because selected adds without checking whether the model is already
     * present.
     */
    List<ConversationModel> selectedUsers = new ArrayList<>();
    private Function1<? super ConversationModel, Unit> onItemClickListener;

    @Override
    public int getItemCount() {
        return this.selectedUsers.size();
    }

    public final Function1<ConversationModel, Unit> getOnItemClickListener() {
        return (Function1<ConversationModel, Unit>) this.onItemClickListener;
    }

    /**
     * Returns the live backing list, so changes made through it bypass the adapter's
     * notifications.
     */
    public final List<ConversationModel> getSelecteds() {
        return this.selectedUsers;
    }

    public final boolean isEmpty() {
        return this.selectedUsers.isEmpty();
    }

    /**
     * List.remove drops only the first equal element; if none is found nothing changes, but the
     * full redraw still happens.
     */
    public final void remove(ConversationModel conversation) {
        this.selectedUsers.remove(conversation);
        notifyDataSetChanged();
    }

    /**
     * After the add, the new row's index is size - 1; for example, the third pick becomes row 2.
     */
    public final void selected(ConversationModel conversationModel) {
        this.selectedUsers.add(conversationModel);
        notifyItemInserted(this.selectedUsers.size() - 1);
    }

    public final void setOnItemClickListener(Function1<? super ConversationModel, Unit> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(this.selectedUsers.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_selected_user, parent, false);
        return new ViewHolder((ItemSelectedUserBinding) inflate);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemSelectedUserBinding binding;

        public ViewHolder(ItemSelectedUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The position is captured when the row is bound and used later by the click handler, so
         * it holds only until the rows are rebound.
         */
        public final void bind(final ConversationModel conversationModel, final int position) {
            this.binding.setAvatar(conversationModel.getAvatar());
            final View view = this.binding.getRoot();
            // Clicks are ignored for 500 ms after each click.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    view.setClickable(false);
                    // The flag is cleared before the listener runs, so the listener sees the model
                    // as deselected.
                    conversationModel.setSelected(false);
                    SelectedUserListAdapter.this.notifyItemRemoved(position);
                    Function1<ConversationModel, Unit> onItemClickListener = SelectedUserListAdapter.this.getOnItemClickListener();
                    if (onItemClickListener != null) {
                        onItemClickListener.invoke(conversationModel);
                    }
                    // Removal happens after the listener returns, so during the callback
                    // getSelecteds still contains this model.
                    SelectedUserListAdapter.this.selectedUsers.remove(conversationModel);
                    SelectedUserListAdapter selectedUserListAdapter = SelectedUserListAdapter.this;
                    // Rows after the removed one have shifted down by one; rebinding the remaining
                    // range gives each handler its new position.
                    selectedUserListAdapter.notifyItemRangeChanged(0, selectedUserListAdapter.selectedUsers.size());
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
