/*
 * Creates the concrete binding. mapBindings fills a 9-element array from the inflated tree using
 * the slot table in the static block, the private constructor casts each slot to the parent's
 * field types, and the dirty flag is then set so that a rebind is requested. With nothing to
 * evaluate, executeBindings just clears that flag.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

public class RemainTimeLayoutBindingImpl extends RemainTimeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array the private constructor reads, with 0 kept for the root;
        // R.id.tv_count_down, for example, lands in slot 6 and is passed on as tvCountDown.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.tv_coins_num, 2);
        sViewsWithIds.put(R.id.tv_skip, 3);
        sViewsWithIds.put(2131363732, 4);
        sViewsWithIds.put(2131362238, 5);
        sViewsWithIds.put(R.id.tv_count_down, 6);
        sViewsWithIds.put(2131363807, 7);
        sViewsWithIds.put(R.id.remain_bg, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RemainTimeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is root slot 0 plus the eight id slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RemainTimeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the parent constructor's parameters, not the slot numbers:
        // bindings[5] comes first because cdr is the first view parameter.
        super(bindingComponent, root, 0
            , (com.quatalio.mars.views.CountDownRing) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set here; hasPendingBindings reports true for any nonzero
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
