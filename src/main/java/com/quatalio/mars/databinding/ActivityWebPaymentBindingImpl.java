/*
 * Wires a layout made of a root LinearLayout, a container frame, a progress bar and an included
 * toolbar. The toolbar's own binding is nested here as a child. The constructor fills four slots
 * through mapBindings, registers the toolbar binding as contained, and then marks everything
 * dirty. Dirty state uses two bits: 0x1 is set when the toolbar reports a change and 0x2 is set by
 * invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all
 * forward to the toolbar, so parent and child act as one unit.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

import com.quatalio.mars.BR;

public class ActivityWebPaymentBindingImpl extends ActivityWebPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 holds the root, 1 the container, 2 the included toolbar and 3 the progress
        // bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Inside the view in slot 0, the include tagged "toolbar" goes into slot 2 with the given
        // layout id, which produces the ToolbarBinding cast below.
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {2131558852});
        sViewsWithIds = new SparseIntArray();
        // These map view ids found in the tree to slots: slot 1 becomes flContainer and slot 3
        // becomes pbLoading.
        sViewsWithIds.put(2131362524, 1);
        sViewsWithIds.put(R.id.pb_loading, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the toolbar binding is observed as local field 0, which
        // is the case onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (com.quatalio.mars.databinding.ToolbarBinding) bindings[2]
            );
        // Makes the toolbar binding report to this parent, so its changes reach onFieldChange and
        // this binding drives its rebinds.
        setContainedBinding(this.toolBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades so that a full invalidation also refreshes the toolbar's own views.
        toolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work can sit in the child alone: with mDirtyFlags at 0 but a dirty toolbar, this
        // still returns true.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes the same lifecycle as this binding.
        toolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBar((com.quatalio.mars.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolBar(com.quatalio.mars.databinding.ToolbarBinding ToolBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id
        // returns false, so no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock before the work starts lets changes that arrive
            // during this pass set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(toolBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolBar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
