/*
 * Sets spacing between the cells of the coin store grid. For each child, the view holder is
 * checked first. A wrapped first-recharge view gets no offsets at all. Other items get a grid
 * position and a column, which decide their horizontal and vertical gaps. Left and right are
 * swapped when the layout is right-to-left.
 */
package com.quatalio.mars.module.billing.coin;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatalio.mars.base.AbstractAdapter;

import app.util.ViewUtils;

import app.log.Logger2;

public final class CoinStoreItemDecoration extends RecyclerView.ItemDecoration {

    private final String TAG;

    private final int mSpanCount;
    private final int mRowSpacing;
    private final int mColumnSpacing;

    public CoinStoreItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        mSpanCount = spanCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;

        TAG = "GridSpaceItemDecoration";
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);

        // The first-recharge view is skipped, so its outRect keeps whatever the caller passed in.
        if (viewHolder instanceof AbstractAdapter.RWrapViewHolder) {
            Object vh = ((AbstractAdapter.RWrapViewHolder) viewHolder).getViewHolder();
            if (vh instanceof CoinStoreFragment.FirstRechargeView) {
                return;
            }
        }

        int position = parent.getChildAdapterPosition(view);

        // a leading item of view type 0 is not part of the grid
        Integer mFirstType = parent.getAdapter() == null ? null : parent.getAdapter().getItemViewType(0);
        if (mFirstType != null && mFirstType == 0) {
            position--;
        }
        // If the shift made the position -1, Java's remainder gives a negative column.
        int columnIndex = position % mSpanCount;


        if (!ViewUtils.isRtl()) {

            // Each cell's left and right offsets add up to the same total, so all columns stay
            // equally wide. With 3 columns and a spacing of 30: column 0 gets 0/20, column 1 gets
            // 10/10 and column 2 gets 20/0.
            outRect.left = mColumnSpacing * columnIndex / mSpanCount;

            outRect.right = mColumnSpacing - (columnIndex + 1) * mColumnSpacing / mSpanCount;
        } else {
            // Mirrors the left-to-right split, so column 0 sits at the right edge.
            outRect.right = mColumnSpacing * columnIndex / mSpanCount;

            outRect.left = mColumnSpacing - (columnIndex + 1) * mColumnSpacing / mSpanCount;
        }

        Logger2.d(TAG, "position:" + position + "    columnIndex: " + columnIndex + "    left,right ->" + outRect.left + "," + outRect.right);

        // Only the first mSpanCount grid positions have no top gap, so the spacing lies only
        // between rows.
        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
