/*
 * Fills the first recharge binding from a twelve-slot array that the library builds by walking the
 * inflated tree with a static id table. Eleven slots go to the parent constructor, and slot 0
 * stays here as the root LinearLayout. The casts follow field order rather than slot order. With
 * no variables or observed fields, the dirty flag only shows whether the first queued pass is
 * still due.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

public class ViewItemLiveFirstRechargeBindingImpl extends ViewItemLiveFirstRechargeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root and is never listed here; every other slot from 1 to 11
        // maps to exactly one parent field.
        sViewsWithIds.put(R.id.tv_desc, 1);
        sViewsWithIds.put(R.id.recycle_view, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.tv_discount, 4);
        sViewsWithIds.put(R.id.price, 5);
        // Literal numeric ids work like the R.id entries: whatever view carries the number is
        // placed in that slot, and a view of the wrong type makes the constructor cast throw
        // ClassCastException.
        sViewsWithIds.put(2131363727, 6);
        sViewsWithIds.put(2131362740, 7);
        sViewsWithIds.put(R.id.vip_reward, 8);
        sViewsWithIds.put(2131363786, 9);
        sViewsWithIds.put(2131363782, 10);
        sViewsWithIds.put(2131363802, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewItemLiveFirstRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root and the eleven listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewItemLiveFirstRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the eighth argument, tvOriginalPrice, reads slot 10, the ninth, tvPrice,
        // reads slot 9, and the tenth, tvTime, reads slot 11.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag after mapping has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Remains true from construction until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound from variables, so the pass just sets the flag back to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
