/*
 * Binds a MoreHeaderItemData to a selectable row in a MultiType list, styling it as selected or
 * normal and sending clicks to a shared listener. Unlike the language row, it never sets the row's
 * text from the item, so the shown label is whatever the inflated layout holds. onCreateViewHolder
 * caches the child views, and onBindViewHolder applies the click handler and the style chosen by
 * the item's selection flag.
 */
package com.quatalio.mars.module.discover.tab.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.R;
import com.quatalio.mars.databinding.ItemLanguageMoreBinding;

import me.drakeet.multitype.ItemViewBinder;

import app.util.ResourceUtils;

import listener.OnItemClickListener2;

import app.discover.MoreHeaderItemData;

public final class MoreHeaderItem
        extends ItemViewBinder<MoreHeaderItemData, MoreHeaderItem.ItemLanguageMoreViewHolder> {

    /**
     * Null is allowed and turns clicks into no-ops; the callback gets the bound
     * MoreHeaderItemData.
     */
    public final OnItemClickListener2<Object> listener;

    public MoreHeaderItem(OnItemClickListener2<Object> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemLanguageMoreViewHolder holder,
                                 @NonNull MoreHeaderItemData item) {
        // Set again on each bind so a recycled holder forwards the current item rather than an
        // earlier one.
        holder.getMBtnRequest().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });

        // Every styled property is set on both paths, since a reused holder would otherwise keep
        // the previous row's selected look.
        if (item.isSelected()) {
            holder.getMContent().setTypeface(item.getSelectedTypeface());
            holder.getMContent().setTextColor(ResourceUtils.getColor(R.color.white));
            holder.getMContent().setBackgroundResource(R.drawable.shape_bg_gradient_push);
        } else {
            holder.getMContent().setTypeface(item.getNormalTypeface());
            holder.getMContent().setTextColor(ResourceUtils.getColor(R.color.color_h1));
            // Clears the background before the unselected drawable is applied; the next line then
            // sets the normal background.
            holder.getMContent().setBackground(null);
            holder.getMContent().setBackgroundResource(R.drawable.shape_bg_item_language);
        }
    }

    @NonNull
    @Override
    public ItemLanguageMoreViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent supplies layout params only; RecyclerView attaches the view itself, hence
        // attachToRoot false.
        final View item = inflater.inflate(R.layout.item_language_more, parent, false);
        return new ItemLanguageMoreViewHolder(item);
    }

    public static final class ItemLanguageMoreViewHolder extends RecyclerView.ViewHolder {
        private TextView mContent;
        private ConstraintLayout mBtnRequest;
        private View mView;

        public ItemLanguageMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ItemLanguageMoreBinding moreBinding =
                    ItemLanguageMoreBinding.bind(itemView);

            // Caches content, btnRequest and view from the binding so each bind can reach them
            // without a lookup.
            mContent = moreBinding.content;
            mBtnRequest = moreBinding.btnRequest;
            mView = moreBinding.view;
        }

        public TextView getMContent() {
            return mContent;
        }

        public void setMContent(TextView mContent) {
            this.mContent = mContent;
        }

        public ConstraintLayout getMBtnRequest() {
            return mBtnRequest;
        }

        public void setMBtnRequest(ConstraintLayout mBtnRequest) {
            this.mBtnRequest = mBtnRequest;
        }

        public View getMView() {
            return mView;
        }

        public void setMView(View mView) {
            this.mView = mView;
        }
    }
}
