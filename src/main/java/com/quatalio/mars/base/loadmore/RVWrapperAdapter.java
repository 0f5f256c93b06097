/*
 * Wraps another RecyclerView adapter and adds one header row at position 0 and one load-more
 * footer row after the last wrapped item. Wrapped rows 1..n map to wrapped position minus one for
 * view types and binding. The header and footer use two reserved view types and show the container
 * views given to the constructor, which are never bound. An observer on the wrapped adapter
 * re-sends its change notifications shifted by one. In staggered grids the header and footer span
 * the full width once attached.
 */
package com.quatalio.mars.base.loadmore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Description: RVWrapperAdapter 继承 RecyclerView.Adapter
 * 采用包装设计模式构建底层Adapter，内部使用传统 ItemType 管理 footerContainer headerContainer
 * 首先使用getItemViewType将此位置的 ItemType 转换为对应的类型
 * 然后在Create和bind方法中，判断不同的ItemType，如果没有就使用底层Adapter对应的方法
 */
public final class RVWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion(null);
    private static final String TAG = "RVWrapperAdapter";

    /**
     * Reserved view types at the extremes of the int range; a wrapped adapter that returns either
     * value would have its rows built as header or footer.
     */
    private static final int HEADER = Integer.MIN_VALUE + 1;
    private static final int LOAD_MORE_FOOTER = Integer.MAX_VALUE;

    //用于数据绑定的 adapter，真正做事的
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Single container views shown as the footer and header rows; every footer or header holder
     * wraps the same instance.
     */
    private final FrameLayout mLoadMoreFooterContainer;
    private final LinearLayout mHeaderContainer;
    //监听 adapter 的变化，收到通知后就自己是 callNotifyDatasetChanged
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // The +1 skips the header row: a wrapped change at 3..4 is reported here as 4..5.
            notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // notifyItemMoved moves one row, so itemCount is not passed on.
            notifyItemMoved(fromPosition + 1, toPosition + 1);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }
    };

    /**
     * Only the adapter is null-checked; setWrapAdapter registers the observer and triggers a full
     * refresh.
     */
    public RVWrapperAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter,
                            FrameLayout mLoadMoreFooterContainer, LinearLayout mHeaderContainer) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.mLoadMoreFooterContainer = mLoadMoreFooterContainer;
        this.mHeaderContainer = mHeaderContainer;
        setWrapAdapter(adapter);
    }

    /**
     * Throws UninitializedPropertyAccessException if the public field has been set to null.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.adapter;
        if (adapter == null)
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return adapter;
    }

    /**
     * Only replaces the reference; unlike setWrapAdapter it neither registers the observer nor
     * notifies a change.
     */
    public final void setAdapter
            (RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public final void setWrapAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder>
                                             adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
        //监听adapter，adapter 具体的变化会触发 mObserver 里面的方法
        this.adapter.registerAdapterDataObserver(this.mObserver);
        // Full refresh so every row is rebuilt against the new wrapped adapter.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.adapter;
        if (adapter == null)
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        // Header and footer are always counted, so an empty wrapped adapter still yields two rows:
        // header at 0, footer at 1.
        return adapter.getItemCount() + 2;
    }

    private boolean isHeader(int viewType) {
        return viewType == HEADER;
    }

    @Override
    public int getItemViewType(int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.adapter;
        if (adapter == null)
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        // The footer test runs first; with 5 wrapped items, position 6 is the footer, 0 the
        // header, and 3 maps to wrapped position 2.
        if (position == adapter.getItemCount() + 1) {
            return LOAD_MORE_FOOTER;
        }
        if (position == 0) {
            return HEADER;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter2 = this.adapter;
        if (adapter2 == null)
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return adapter2.getItemViewType(position - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Header and footer rows are skipped, so their containers keep whatever content they hold;
        // all others bind at position - 1.
        if (position != 0) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.adapter;
            if (adapter == null)
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            if (position != adapter.getItemCount() + 1) {
                RecyclerView.Adapter<RecyclerView.ViewHolder> adapter2 = this.adapter;
                if (adapter2 == null)
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                adapter2.onBindViewHolder(viewHolder, position - 1);
            }
        }
    }

    private boolean isFooter(int viewType) {
        return viewType == LOAD_MORE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType != HEADER) {
            if (viewType != LOAD_MORE_FOOTER) {
                RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.adapter;
                if (adapter == null)
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                RecyclerView.ViewHolder onCreateViewHolder = adapter.onCreateViewHolder(parent, viewType);
                // Throws if the wrapped adapter returns a null holder.
                Intrinsics.checkNotNullExpressionValue(onCreateViewHolder,
                        "adapter.onCreateViewHolder(parent, viewType)");
                return onCreateViewHolder;
            }
            viewHolder = new LoadMoreFooterContainerViewHolder(mLoadMoreFooterContainer);
        } else {
            viewHolder = new HeaderContainerViewHolder(mHeaderContainer);
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        Intrinsics.checkNotNullExpressionValue(holder.itemView, "holder.itemView");
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Marks header and footer full span so they stretch across all columns; for other layout
        // managers the params are not staggered ones and nothing changes.
        if (lp != null && (lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(isFooter(holder.getItemViewType()) || isHeader(holder.getItemViewType()));
        }
    }

    /**
     * Holds the header container; the separate class only tells header holders apart from wrapped
     * ones.
     */
    public static final class HeaderContainerViewHolder extends RecyclerView.ViewHolder {
        public HeaderContainerViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNull(view);
        }
    }

    public static final class LoadMoreFooterContainerViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreFooterContainerViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNull(view);
        }
    }

    /**
     * Carries no state or members beyond its constructors.
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
