/*
 * Binds the custom album item layout to ItemCustomAlbumBinding. mapBindings walks the inflated
 * tree and fills a five-slot array using the id table, with the ConstraintLayout root in slot 0.
 * The private constructor hands slots 2, 3, 1 and 4 to the superclass as ivCover, ivPlay, vBg and
 * vEnd. The layout has no variables, so binding only sets and clears one dirty bit.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public class ItemCustomAlbumBindingImpl extends ItemCustomAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot the view lands in; four entries plus the root match the array
        // size of 5 passed to mapBindings.
        sViewsWithIds.put(2131363853, 1);
        sViewsWithIds.put(2131362682, 2);
        sViewsWithIds.put(2131362720, 3);
        sViewsWithIds.put(2131363855, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public ItemCustomAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCustomAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout; for example, if slot 2 were not a SimpleDraweeView the
        // constructor would throw ClassCastException.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[2]
            , (ImageView) bindings[3]
            , (View) bindings[1]
            , (View) bindings[4]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Runs last, after the fields and root tag are set, so the scheduled rebind sees a fully
        // built binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Reports any id as set while storing nothing, because this class declares no variables.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag so hasPendingBindings returns false; the views are left as inflated.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
