/*
 * Concrete binding that maps thirteen view ids to array slots, collects the views through
 * mapBindings and passes them to ActivityNewVipSubBinding in field order. It keeps the
 * ConstraintLayout root in a private field. No variables or observed fields exist, so the only
 * state is mDirtyFlags, guarded by the instance monitor. The constructor ends with invalidateAll,
 * which sets the flag and schedules a rebind; executeBindings only clears it, and
 * hasPendingBindings then returns false.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.databinding.ViewDataBinding;

public class ActivityNewVipSubBindingImpl extends ActivityNewVipSubBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids come from two library R classes and from literals. Every key must be distinct,
        // because SparseIntArray.put replaces the slot of a repeated key.
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(2131362272, 2);
        sViewsWithIds.put(2131362159, 3);
        sViewsWithIds.put(2131363292, 4);
        sViewsWithIds.put(2131363348, 5);
        sViewsWithIds.put(2131362718, 6);
        sViewsWithIds.put(com.facebook.login.R.id.progress_bar, 7);
        // Example: id 2131363291 goes to slot 8, which the constructor casts to TextView and
        // passes as sp.
        sViewsWithIds.put(2131363291, 8);
        sViewsWithIds.put(2131363179, 9);
        sViewsWithIds.put(2131363822, 10);
        sViewsWithIds.put(2131363912, 11);
        sViewsWithIds.put(2131363309, 12);
        sViewsWithIds.put(2131362661, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNewVipSubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityNewVipSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its parameter type in field order. An index that changes in
        // sViewsWithIds without the same change here puts the wrong view in a field or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[3]
            , (com.github.florent37.shapeofview.shapes.ArcView) bindings[2]
            , (com.quatalio.mars.views.animtebtn.BasicButtonLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[1]
            , (com.quatalio.mars.views.AppearLottieAnimationView) bindings[7]
            , (com.quatalio.mars.views.animtebtn.BasicButtonLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Space) bindings[4]
            , (android.widget.Space) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the root, held only here; the tag used to mark it during mapping is then
        // cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a lookup from that view finds it.
        setRootTag(root);
        // Marks the binding dirty so the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from field initialization until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is accepted and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is no change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to apply to the views; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
