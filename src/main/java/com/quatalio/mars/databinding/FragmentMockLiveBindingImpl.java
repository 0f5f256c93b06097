/*
 * Builds the concrete binding by locating its views in slots and tying an included binding's life
 * cycle to its own. A static table declares that slot 0 contains the include
 * "fragment_conversation", placed in slot 1, and that the tips view goes in slot 2. mapBindings
 * walks the root to fill a three-slot array, and the private constructor hands those slots to the
 * superclass. The dirty flag is the one mutable field declared here. invalidateAll sets it,
 * invalidates the included binding and requests a rebind, while executeBindings clears it and then
 * runs the included binding.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentMockLiveBindingImpl extends FragmentMockLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots exist: 0 is the root FrameLayout, 1 is the included conversation binding,
        // created from the given layout number, and 2 is the tips view keyed by R.id.tips.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"fragment_conversation"},
            new int[] {1},
            new int[] {2131558579});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quatalio.mars.R.id.tips, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMockLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must equal the highest slot index used by sIncludes and sViewsWithIds plus
        // one; a smaller count would leave slot 2 outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMockLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is passed even though onFieldChange never reacts to a field.
        super(bindingComponent, root, 1
            , (com.quatalio.mars.databinding.FragmentConversationBinding) bindings[1]
            , (com.quatalio.mars.module.live.view.CountDownTipsView) bindings[2]
            );
        // Registering the included binding as contained lets the library route its pending rebinds
        // through this parent instead of scheduling them separately.
        setContainedBinding(this.conversationLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared and then replaced by this binding, so the view can later be
        // traced back to it by bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs. The included binding is invalidated as well, so a full refresh reaches
                // both layouts.
                mDirtyFlags = 0x2L;
        }
        conversationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flag is clear, pending work in the included binding is
        // reported as pending here.
        return conversationLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is stored; any variableId is reported as accepted.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so that the included binding observes the same lifecycle as this
        // one.
        conversationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the nested work runs. With no expressions of its own, the
            // only binding work is delegating to the included layout.
            mDirtyFlags = 0;
        }
        executeBindingsOn(conversationLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
