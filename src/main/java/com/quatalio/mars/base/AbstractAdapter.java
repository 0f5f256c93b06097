/*
 * Base RecyclerView adapter that shows the list given to the constructor. It keeps that list
 * reference itself, so changes made through getListData are what the adapter reads. Subclasses
 * pick a view type per item and supply an ItemBinderFactory per view type. onCreateViewHolder has
 * that factory create and find its views, then wraps them in RWrapViewHolder. onBindViewHolder
 * hands each item to the wrapped factory. A null item or a null factory causes a
 * NullPointerException rather than an empty row.
 */
package com.quatalio.mars.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import app.base.mvp.ItemBinder;
import app.base.mvp.ItemBinderFactory;

/**
 * 适配器基类
 */
@SuppressWarnings("unused")
public abstract class AbstractAdapter<M> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<M> listData;
    private final LayoutInflater inflater;

    public AbstractAdapter(Context context, List<M> listData) {
        this.listData = listData;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 得到指定位置的数据
     *
     * @param position 位置
     * @return 返回指定位置的数据对象
     */
    public final M getItem(int position) {
        // Any position outside 0..size-1 gives null instead of throwing, e.g. position 3 on a
        // 3-item list.
        if (position < 0 || position >= listData.size()) {
            return null;
        } else {
            return listData.get(position);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * 得到需要显示的布局类型
     * 如果有多个Type，看具体情况
     */
    @Override
    public int getItemViewType(int position) {
        M data = getItem(position);
        // A null element, or an out-of-range position, throws here before the subclass sees it, so
        // subclasses never get a null item.
        Objects.requireNonNull(data);
        return getItemViewType(position, data);
    }

    public abstract int getItemViewType(int position, M data);

    public final List<M> getListData() {
        return listData;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        int type = getItemViewType(position);
        final M data = getItem(position);
        // The cast holds because onCreateViewHolder only ever creates RWrapViewHolder instances.
        RWrapViewHolder holder = (RWrapViewHolder) viewHolder;
        Objects.requireNonNull(data);
        holder.bindViewData(position, data, type);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBinderFactory<M> holder = createViewHolder(viewType);
        // createViewHolder must return a factory for every view type: with null, the view stays
        // null and the RWrapViewHolder constructor throws.
        View view = holder != null ? holder.createView(inflater, parent) : null;
        if (holder != null) holder.findViews(view, viewType);
        return new RWrapViewHolder<>(view, holder);
    }

    public abstract ItemBinderFactory<M> createViewHolder(int viewType);

    /**
     * Lets RecyclerView hold a plain ViewHolder while binding goes through the subclass's
     * ItemBinderFactory.
     */
    public final static class RWrapViewHolder<M> extends RecyclerView.ViewHolder implements ItemBinder<M> {
        private final ItemBinderFactory<M> viewHolder;

        public RWrapViewHolder(View itemView, ItemBinderFactory<M> holder) {
            super(Objects.requireNonNull(itemView));
            viewHolder = holder;
        }

        @Override
        public void bindViewData(int position, M data, int viewType) {
            if (viewHolder != null) {
                viewHolder.bindViewData(position, data, viewType);
            }
        }

        @Override
        public void findViews(View view, int viewType) {
            if (viewHolder != null) {
                viewHolder.findViews(view, viewType);
            }
        }

        public final ItemBinderFactory<M> getViewHolder() {
            return viewHolder;
        }
    }

}
