/*
 * Concrete binding that maps view ids to array slots, collects the views through mapBindings and
 * passes them to ActivityCountdownBinding in field order. No variables or observed fields exist
 * here, so setVariable, onFieldChange and executeBindings do no view work. The only state is
 * mDirtyFlags, guarded by the instance's monitor. The constructor ends with invalidateAll, which
 * marks a rebind as pending and schedules it through requestRebind. When executeBindings later
 * runs it clears the flag, and hasPendingBindings then returns false.
 */
package com.quatalio.mars.databinding;

import admost.sdk.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCountdownBindingImpl extends ActivityCountdownBinding  {

    /**
     * Null: mapBindings receives no included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so these entries use slots 1 to 16.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id 2131363309 lands in slot 1, and the constructor casts slot 1
        // to Space and passes it as spaceStatusBar.
        sViewsWithIds.put(2131363309, 1);
        sViewsWithIds.put(2131362661, 2);
        sViewsWithIds.put(2131362270, 3);
        sViewsWithIds.put(2131363853, 4);
        sViewsWithIds.put(2131362660, 5);
        sViewsWithIds.put(2131363802, 6);
        sViewsWithIds.put(2131362273, 7);
        sViewsWithIds.put(2131362706, 8);
        // The id constant is taken from that library's R class instead of a literal.
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(2131363727, 10);
        sViewsWithIds.put(2131363792, 11);
        sViewsWithIds.put(2131362662, 12);
        sViewsWithIds.put(2131363304, 13);
        sViewsWithIds.put(2131363782, 14);
        sViewsWithIds.put(2131363786, 15);
        sViewsWithIds.put(2131362754, 16);
    }

    /**
     * 17 is the array size: the root slot plus the sixteen mapped ids. mapBindings walks the tree
     * under root and stores each listed view at its slot.
     */
    public ActivityCountdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type of the matching parameter. If an index in sViewsWithIds
     * changes without the same change here, the wrong view lands in a field or the cast throws
     * ClassCastException.
     */
    private ActivityCountdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Space) bindings[13]
            , (android.widget.Space) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            );
        // content is slot 0, the root; the tag used to mark it during mapping is cleared.
        this.content.setTag(null);
        // Stores this binding on the root view so a later lookup from the view finds it.
        setRootTag(root);
        // Marks the binding dirty so the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; one bit is enough when there are no
                // variables.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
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
        // Accepts every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed and no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
