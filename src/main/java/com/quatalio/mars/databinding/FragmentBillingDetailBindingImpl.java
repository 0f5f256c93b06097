/*
 * Builds the concrete billing detail binding, which holds the included title layout as a child
 * binding. The static tables place the include in slot 1 and three id'd views in slots 2 to 4.
 * mapBindings fills a 5-slot array from them, with slot 0 for the root LinearLayout. The parent
 * and child binding are kept in step: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on layoutDefaultTitle. The parent's own flags record either a full
 * invalidation (0x2) or a change reported by the child (0x1).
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

public class FragmentBillingDetailBindingImpl extends FragmentBillingDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 5 matches the slot count passed to mapBindings. The call below says that the
        // include found under the root (index 0) goes into slot 1 and is inflated with the given
        // layout id under the tag name "layout_default_title".
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_default_title"},
            new int[] {1},
            new int[] {2131558668});
        // Slots 2 to 4 hold ordinary views; slot 1 is already taken by the include, and slot 0 by
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_space, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.headview, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBillingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns views in slots 0, 2, 3 and 4, and the child binding of the include
        // in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBillingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: slot 1 holds the include's binding, which is cast to LayoutDefaultTitleBinding,
        // and slot 4 becomes the headview tab strip. The count of 1 sets aside local field 0 for
        // the included binding.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[4]
            , (com.quatalio.mars.databinding.LayoutDefaultTitleBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Links the child to this binding so the child's rebind requests are forwarded here. It
        // must run after super has assigned layoutDefaultTitle.
        setContainedBinding(this.layoutDefaultTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation, separate from bit 0, which only records a child
                // change.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too keeps the included title from staying out of date after a
        // full refresh.
        layoutDefaultTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending state counts as this binding's own, so callers waiting for a settled
        // view tree also wait for the include.
        if (layoutDefaultTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so any lifecycle-aware bindings in the included layout
        // follow this fragment's lifecycle.
        layoutDefaultTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included title binding; any other id is not tracked and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDefaultTitle((com.quatalio.mars.databinding.LayoutDefaultTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDefaultTitle(com.quatalio.mars.databinding.LayoutDefaultTitleBinding LayoutDefaultTitle, int fieldId) {
        // Only a change to every field of the child (BR._all) sets bit 0 and asks for a rebind;
        // any other field id is ignored and returns false.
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
        // Reading and clearing the flags under the lock means a change arriving while the child
        // binds sets a new flag for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding writes no views itself, so running the child's pending bindings is the rest
        // of the bind step.
        executeBindingsOn(layoutDefaultTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDefaultTitle
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
