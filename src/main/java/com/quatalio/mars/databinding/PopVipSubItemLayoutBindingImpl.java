/*
 * Concrete binding for the VIP sub-item layout. mapBindings gathers twelve slots from the root.
 * Slot 0 is kept as the ConstraintLayout root, and slots 1 to 11 are cast and passed to the base
 * constructor. No data is bound, so state is only mDirtyFlags, moved between 1 and 0 by
 * invalidateAll and executeBindings under synchronized(this).
 */
package com.quatalio.mars.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;

public class PopVipSubItemLayoutBindingImpl extends PopVipSubItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven entries fill slots 1 to 11. Slot 1 uses R.id.parent from the imported
     * constraintlayout R class, and the rest are literal ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(2131362283, 2);
        sViewsWithIds.put(2131363054, 3);
        sViewsWithIds.put(2131362663, 4);
        sViewsWithIds.put(2131362302, 5);
        sViewsWithIds.put(2131362522, 6);
        sViewsWithIds.put(2131363429, 7);
        sViewsWithIds.put(2131363915, 8);
        sViewsWithIds.put(2131363914, 9);
        sViewsWithIds.put(2131363748, 10);
        sViewsWithIds.put(2131363053, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public PopVipSubItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is root slot 0 plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopVipSubItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Field order differs from slot order: clRoot is slot 2, parent slot 1, vipTrialLl slot 8
        // and nDiscount slot 11. Each cast must match the view's real class or construction fails.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after all assignments, so the scheduled rebind sees a complete binding.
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
            // True from construction until the first executeBindings, because invalidateAll leaves
            // the flag at 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any id is reported as set and the value is dropped.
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
    /**
     * All bits set until the constructor's invalidateAll replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
