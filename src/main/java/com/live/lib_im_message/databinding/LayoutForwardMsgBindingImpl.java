/*
 * Holds the forward-message screen's views for a layout without expressions. mapBindings fills
 * five slots from the id table: the root FrameLayout in 0, then the back button, switch, selected
 * strip and conversation list in 1 to 4. The private constructor reorders those slots into the
 * superclass's argument order, clears the root tag, registers the binding on the root and marks
 * itself dirty. executeBindings only clears that mark.
 */
package com.live.lib_im_message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutForwardMsgBindingImpl extends LayoutForwardMsgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.live.lib_im_message.R.id.iv_back, 1);
        sViewsWithIds.put(com.live.lib_im_message.R.id.tv_switch_select, 2);
        sViewsWithIds.put(com.live.lib_im_message.R.id.rv_selected, 3);
        // The slot order here follows the ids as listed, not the superclass's parameter order, so
        // the constructor below maps them across.
        sViewsWithIds.put(com.live.lib_im_message.R.id.rv_conv_list, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutForwardMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutForwardMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes in second and slot 3 third because the superclass expects rvConvList before
        // rvSelected; since both are RecyclerViews, swapping them would still compile but put each
        // list in the other's field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
            // The mask is nonzero from construction until the queued rebind runs executeBindings.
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
