/*
 * Binds a LanguageHeaderItemData to a selectable row in a MultiType list: it shows the item's
 * title, styles the row as selected or normal, and passes clicks to a shared listener.
 * onCreateViewHolder inflates the row and caches its child views in the holder, and
 * onBindViewHolder then fills those views for each item. The item supplies both typefaces and the
 * selection flag, so changing the selection in the data and rebinding is what restyles the row.
 */
package com.quatalio.mars.module.discover.tab.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.R;
import com.quatalio.mars.databinding.ItemLanguageHeaderBinding;

import me.drakeet.multitype.ItemViewBinder;

import app.util.ResourceUtils;

import listener.OnItemClickListener2;

import app.discover.LanguageHeaderItemData;

public final class LanguageHeaderItem
        extends ItemViewBinder<LanguageHeaderItemData, LanguageHeaderItem.ItemLanguageHeaderViewHolder> {

    /**
     * May be null; clicks are then silently ignored. It receives the bound data item itself, typed
     * as Object.
     */
    public final OnItemClickListener2<Object> listener;

    public LanguageHeaderItem(OnItemClickListener2<Object> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemLanguageHeaderViewHolder holder,
                                 @NonNull LanguageHeaderItemData item) {
        // The title goes on the content TextView, but the click handler below sits on the
        // surrounding btnRequest container.
        holder.getMContent().setText(item.getTitle());
        // Reassigned on every bind so that a recycled holder reports the item it now shows, not
        // the one it was first bound to.
        holder.getMBtnRequest().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });

        // Both branches set the typeface, text color and background, because holders are reused
        // and any property left unset would keep the previous item's style.
        if (item.isSelected()) {
            holder.getMContent().setTypeface(item.getSelectedTypeface());
            holder.getMContent().setTextColor(ResourceUtils.getColor(R.color.white));
            holder.getMContent().setBackgroundResource(R.drawable.shape_bg_gradient_push);
        } else {
            holder.getMContent().setTypeface(item.getNormalTypeface());
            holder.getMContent().setTextColor(ResourceUtils.getColor(R.color.color_h1));
            holder.getMContent().setBackgroundResource(R.drawable.shape_bg_item_language);
        }
    }

    @NonNull
    @Override
    public ItemLanguageHeaderViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself; parent is
        // passed only so the layout params are resolved.
        final View root = inflater.inflate(R.layout.item_language_header, parent, false);
        return new ItemLanguageHeaderViewHolder(root);
    }

    public static final class ItemLanguageHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView mContent;
        private ConstraintLayout mBtnRequest;
        private ImageView mIvVip;

        public ItemLanguageHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the child views once per holder, so binds reuse these references instead of
            // searching the view tree each time.
            ItemLanguageHeaderBinding languageHeaderBinding = ItemLanguageHeaderBinding.bind(itemView);
            mContent = languageHeaderBinding.content;
            mBtnRequest = languageHeaderBinding.btnRequest;
            mIvVip = languageHeaderBinding.ivVip;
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

        public ImageView getMIvVip() {
            return mIvVip;
        }

        public void setMIvVip(ImageView mIvVip) {
            this.mIvVip = mIvVip;
        }
    }
}
