/*
 * Binds a SearchItem to a search entry row in a MultiType list whose only per-item work is
 * forwarding clicks to a shared listener. onCreateViewHolder inflates the row and caches its image
 * and clickable container, and onBindViewHolder wires the container's click to the listener. The
 * image and layout look the same for every item, because nothing else is set at bind time.
 */
package com.quatalio.mars.module.discover.tab.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.R;
import com.quatalio.mars.databinding.ItemSearchBinding;

import me.drakeet.multitype.ItemViewBinder;

import app.discover.SearchItem;

import listener.OnItemClickListener2;

public final class SearchHeaderItem
        extends ItemViewBinder<SearchItem, SearchHeaderItem.ItemSearchViewHolder> {

    /**
     * Can be null, in which case taps on the row do nothing; the listener receives the SearchItem.
     */
    public final OnItemClickListener2<Object> listener;

    public SearchHeaderItem(OnItemClickListener2<Object> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemSearchViewHolder holder,
                                 @NonNull SearchItem item) {
        // The handler goes on btnRequest, the container, so taps anywhere on it are reported, and
        // it is replaced on each bind so recycled rows pass the current item.
        holder.getMBtnRequest().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @NonNull
    @Override
    public ItemSearchViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot stays false because RecyclerView adds the row to the parent itself.
        final View itemView = inflater.inflate(R.layout.item_search, parent, false);
        return new ItemSearchViewHolder(itemView);
    }

    public static final class ItemSearchViewHolder extends RecyclerView.ViewHolder {
        /**
         * Unlike the other header rows, the content view here is an ImageView, not a TextView.
         */
        private ImageView mContent;
        private ConstraintLayout mBtnRequest;

        public ItemSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            ItemSearchBinding searchBinding =
                    ItemSearchBinding.bind(itemView);

            mContent = searchBinding.content;
            mBtnRequest = searchBinding.btnRequest;
        }

        public ImageView getMContent() {
            return mContent;
        }

        public void setMContent(ImageView mContent) {
            this.mContent = mContent;
        }

        public ConstraintLayout getMBtnRequest() {
            return mBtnRequest;
        }

        public void setMBtnRequest(ConstraintLayout mBtnRequest) {
            this.mBtnRequest = mBtnRequest;
        }
    }
}
