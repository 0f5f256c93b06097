/*
 * Builds the concrete coin store item binding. A static table assigns each of eleven view ids a
 * slot from 1 to 11. mapBindings fills a 12-slot array in one walk of the tree, with slot 0 for
 * the root LinearLayout, and the private constructor hands the slots to the parent's fields in its
 * parameter order. The layout has no variables or observable fields, so the dirty flag only
 * records that invalidateAll has run since the last executeBindings.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

public class FirstCoinStoreItemLayoutBindingImpl extends FirstCoinStoreItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are positions in the mapBindings array, not in the parent's field list. The
        // entries with raw numeric ids work the same way as the named ones.
        sViewsWithIds.put(R.id.item_discount, 1);
        sViewsWithIds.put(R.id.coins_num, 2);
        sViewsWithIds.put(R.id.coin_price, 3);
        sViewsWithIds.put(R.id.item_coin, 4);
        sViewsWithIds.put(2131362302, 5);
        sViewsWithIds.put(R.id.vip_reward, 6);
        sViewsWithIds.put(2131363727, 7);
        sViewsWithIds.put(2131363786, 8);
        sViewsWithIds.put(2131363792, 9);
        sViewsWithIds.put(2131363782, 10);
        sViewsWithIds.put(2131363802, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FirstCoinStoreItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the largest slot, 11, plus one for the root at slot 0; adding a view means a new
        // slot here and a new cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FirstCoinStoreItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example trace: the item_coin id maps to 4, and slot 4 is cast to ImageView and becomes
        // itemCoin. Slot 5 becomes coinsReward, and slot 10 becomes tvOriginalPrice. Zero
        // observable fields are declared.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's mapping tag; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts out pending, so the first executeBindings call clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because no variables exist.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind, since no expressions write to these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
