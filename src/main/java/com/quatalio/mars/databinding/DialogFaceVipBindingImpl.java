/*
 * Builds the concrete binding for DialogFaceVipBinding. mapBindings walks the root and fills a
 * nine-slot array from the eight entries of sViewsWithIds. The private constructor casts those
 * eight slots into the parent constructor and keeps slot 0 as the root ConstraintLayout.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty-flag long guarded by the
 * object's monitor; no values are bound, so a rebind changes no view.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

public class DialogFaceVipBindingImpl extends DialogFaceVipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goddess_bg, 1);
        // Raw numeric keys are matched like the R.id ones; their slots 2 and 3 become the parent's
        // fourth and sixth constructor arguments.
        sViewsWithIds.put(2131362661, 2);
        sViewsWithIds.put(2131363426, 3);
        sViewsWithIds.put(R.id.goddess_title, 4);
        sViewsWithIds.put(R.id.friend_sub_des, 5);
        sViewsWithIds.put(R.id.space1, 6);
        sViewsWithIds.put(R.id.view_recharge, 7);
        sViewsWithIds.put(R.id.tv_close, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogFaceVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = eight id slots, 1 to 8, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogFaceVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 5 comes first and slots 8 and 7
        // close the list; each cast must match the layout's view type or ClassCastException is
        // thrown.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Stays true from construction until the first executeBindings, because the
            // constructor's invalidateAll leaves the flags at 0x1.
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
        // No observed fields exist, so no field change can request a rebind.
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
