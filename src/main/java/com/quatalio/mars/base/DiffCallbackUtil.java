/*
 * DiffUtil callback over two lists. Items count as the same when equals holds, and contents count
 * as the same when their hash codes match, with null hashing to 0. Companion.applyDiff, and create
 * which delegates to it, computes the diff, copies the new items into the old list and then sends
 * the changes to the adapter.
 */
package com.quatalio.mars.base;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

/**
 * DiffUtil diff算法适配
 * 重写父类的areContentsTheSame，用hashCode进行一个简单比较
 */
public final class DiffCallbackUtil extends DiffUtil.Callback {

    public static final Companion Companion = new Companion();

    @Nullable
    private final List<?> mOldItems;
    @Nullable
    private final List<?> mNewItems;

    private DiffCallbackUtil(@Nullable List<?> oldItems, @Nullable List<?> newItems) {
        this.mOldItems = oldItems;
        this.mNewItems = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = Objects.requireNonNull(mOldItems).get(oldItemPosition);
        // Only hash codes are compared, so e.g. a null item and an item whose hashCode is 0 count
        // as equal contents.
        int oldHash = oldItem != null ? oldItem.hashCode() : 0;
        Object newItem = Objects.requireNonNull(mNewItems).get(newItemPosition);
        return oldHash == (newItem != null ? newItem.hashCode() : 0);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = Objects.requireNonNull(mOldItems).get(oldItemPosition);
        Object newItem = Objects.requireNonNull(mNewItems).get(newItemPosition);
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public int getNewListSize() {
        // A null list counts as size 0, so DiffUtil never asks for an item from it.
        return this.mNewItems != null ? this.mNewItems.size() : 0;
    }

    @Override
    public int getOldListSize() {
        return this.mOldItems != null ? this.mOldItems.size() : 0;
    }

    public final static class Companion {
        public Companion() {
        }

        public final <E> void applyDiff(@NotNull List<E> oldList, @NotNull List<? extends E> newList,
                                        @NotNull RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            // The callback reads oldList directly, so the diff must be computed before oldList is
            // cleared and refilled below.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallbackUtil(oldList, newList));
            // oldList must be mutable and must not be the same object as newList, or clear() would
            // empty both before addAll.
            oldList.clear();
            oldList.addAll(newList);
            // Updates are dispatched only after the backing list holds the new items, so the
            // adapter reads the new data when it rebinds.
            result.dispatchUpdatesTo(adapter);
        }
    }

    public static final <E> void create(List<E> oldList,
                                        List<? extends E> newList,
                                        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        Companion.applyDiff(oldList, newList, adapter);
    }
}
