/*
 * Connects the live fragment layout to three child bindings for included layouts and keeps their
 * state in step with its own. The static tables map seven slots: slot 0 is the root LinearLayout,
 * slots 1, 2 and 6 come from view ids, and slots 3 to 5 are the included layouts. Each child is
 * registered as a contained binding and observed as local fields 0 to 2. A child that reports a
 * change sets one dirty bit here. invalidateAll, setLifecycleOwner, hasPendingBindings and
 * executeBindings all forward to the three children.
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

public class FragmentLiveBindingImpl extends FragmentLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven matches the slot count given to mapBindings; an include index of 7 or more would
        // fall outside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The first argument 0 says the includes sit under the view in slot 0. The three arrays
        // are read position by position, so the conversation include goes into slot 3, connecting
        // into 4 and waiting into 5, each with its own layout constant.
        sIncludes.setIncludes(0,
            new String[] {"fragment_conversation", "fragment_connecting", "fragment_waiting"},
            new int[] {3, 4, 5},
            new int[] {2131558579, 2131558576, 2131558605});
        // The ids here fill slots 1, 2 and 6. With the include slots 3 to 5 and the root in 0,
        // that covers all seven.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_quit, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.cl_root_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the seven-slot array from both tables, creating child bindings for the
        // include slots. Every cast in the private constructor relies on that layout of slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves the ids 0, 1 and 2 that onFieldChange switches on. The slot
        // order follows the superclass parameters, so slot 2 (btn_cancel) comes before slot 1
        // (btn_quit).
        super(bindingComponent, root, 3
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.quatalio.mars.databinding.FragmentConnectingBinding) bindings[4]
            , (com.quatalio.mars.databinding.FragmentConversationBinding) bindings[3]
            , (com.quatalio.mars.databinding.FragmentWaitingBinding) bindings[5]
            );
        // Registering each child ties it to this parent, which lets a change inside a child reach
        // onFieldChange and lets the parent drive the child's rebinds.
        setContainedBinding(this.conversationLayout);
        setContainedBinding(this.connectingLayout);
        setContainedBinding(this.waitingLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the bit for the whole binding; the child bits 0x1 to 0x4 are set only by
                // the onChange handlers.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated before requestRebind, so the pass that follows finds every
        // child already dirty and rebinds them all together.
        conversationLayout.invalidateAll();
        connectingLayout.invalidateAll();
        waitingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock; if they are clear, each child is asked in
        // turn, and the first child with pending work ends the search with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (conversationLayout.hasPendingBindings()) {
            return true;
        }
        if (connectingLayout.hasPendingBindings()) {
            return true;
        }
        if (waitingLayout.hasPendingBindings()) {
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
        conversationLayout.setLifecycleOwner(lifecycleOwner);
        connectingLayout.setLifecycleOwner(lifecycleOwner);
        waitingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 to 2 match the local field ids reserved in the constructor. Any other id falls
        // through to false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeConversationLayout((com.quatalio.mars.databinding.FragmentConversationBinding) object, fieldId);
            case 1 :
                return onChangeConnectingLayout((com.quatalio.mars.databinding.FragmentConnectingBinding) object, fieldId);
            case 2 :
                return onChangeWaitingLayout((com.quatalio.mars.databinding.FragmentWaitingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConversationLayout(com.quatalio.mars.databinding.FragmentConversationBinding ConversationLayout, int fieldId) {
        // Only a change of everything (BR._all) marks the child dirty. For example, a conversation
        // change turns mDirtyFlags from 0 into 0x1, so hasPendingBindings returns true until the
        // next executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectingLayout(com.quatalio.mars.databinding.FragmentConnectingBinding ConnectingLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWaitingLayout(com.quatalio.mars.databinding.FragmentWaitingBinding WaitingLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are read and reset under the lock before any child work starts, so a change that
        // arrives during the children's pass sets fresh bits for a later rebind instead of being
        // wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expression in this layout reads the children, so this pass does nothing except run
        // each child's own pending bindings, in the same order as the includes.
        executeBindingsOn(conversationLayout);
        executeBindingsOn(connectingLayout);
        executeBindingsOn(waitingLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conversationLayout
        flag 1 (0x2L): connectingLayout
        flag 2 (0x4L): waitingLayout
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
