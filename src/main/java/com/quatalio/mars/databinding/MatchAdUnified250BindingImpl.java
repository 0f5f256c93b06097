/*
 * Concrete binding for an eight-slot layout. The public constructor has mapBindings walk the root
 * view into an array. The private constructor casts each slot into the superclass fields, keeps
 * slot 0 as the ConstraintLayout root, and marks everything dirty. No variables or observed fields
 * are bound, so the only state is mDirtyFlags. It is 1 after invalidateAll and 0 after
 * executeBindings, and hasPendingBindings reads it under the same lock.
 */
package com.quatalio.mars.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MatchAdUnified250BindingImpl extends MatchAdUnified250Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot index in the bindings array. Seven ids fill slots 1 to 7, and
     * slot 0 is the root, which is why mapBindings is asked for 8 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131361922, 1);
        sViewsWithIds.put(2131361904, 2);
        sViewsWithIds.put(2131361914, 3);
        sViewsWithIds.put(2131361907, 4);
        sViewsWithIds.put(2131361908, 5);
        sViewsWithIds.put(2131363790, 6);
        sViewsWithIds.put(2131361918, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public MatchAdUnified250BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MatchAdUnified250BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order. For example, the
        // RoundedImageView is slot 2, the ImageView is slot 7 and the last TextView is slot 6,
        // matching the sViewsWithIds table.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag attaches this binding to it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first rebind request sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks the single dirty bit. requestRebind then schedules a pass
                // that ends in executeBindings.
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
    /**
     * Starts with all bits set. Field initializers run before the constructor body, so the
     * constructor's invalidateAll replaces this with 1, and afterwards only 1 and 0 occur.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
