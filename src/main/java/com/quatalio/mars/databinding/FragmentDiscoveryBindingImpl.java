/*
 * Concrete binding for the discovery layout. It resolves five id-bearing views plus the root into
 * a six-slot array, casts them by index into the parent's fields, and tags the root with the
 * binding. Like the detail implementation, it tracks no variables or observed fields, so
 * mDirtyFlags only records whether a rebind is pending.
 */
package com.quatalio.mars.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDiscoveryBindingImpl extends FragmentDiscoveryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and the ids fill slots 1 to 5, which gives the array length of 6
        // passed to mapBindings. For example, the id put with 1 becomes bindings[1], which is
        // passed on as motionContainer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363023, 1);
        sViewsWithIds.put(2131362159, 2);
        sViewsWithIds.put(2131363415, 3);
        sViewsWithIds.put(2131362522, 4);
        sViewsWithIds.put(2131363812, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public FragmentDiscoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with sViewsWithIds, otherwise a cast fails or a field holds the
        // wrong view. The 0 means no observable fields are registered.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
            , (com.quatalio.mars.module.discover.tab.HomeTabLayout) bindings[3]
            , (com.lihang.ShadowLayout) bindings[5]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root, then setRootTag records this binding on it so later
        // lookups can find it.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Comes after all fields are set and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole layout and replaces the all-ones starting value.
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
        // Accepts any id and stores nothing.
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
            // Only clears the pending flag and changes no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
