/*
 * Concrete binding that places the root FrameLayout in slot 0 and four id'd views in slots 1 to 4,
 * then hands them to the abstract parent. The static table assigns slots, mapBindings fills them
 * from the view tree, and the private constructor casts each one. A single dirty flag guarded by
 * synchronized(this) connects invalidateAll, hasPendingBindings and executeBindings. Binding
 * updates no view.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

public class FragmentWaitingBindingImpl extends FragmentWaitingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in the same order as the parent's parameters, so the constructor
        // below passes slots 1 to 4 straight through.
        sViewsWithIds.put(R.id.waiting_video_view, 1);
        sViewsWithIds.put(R.id.waiting_iv_bg, 2);
        sViewsWithIds.put(R.id.waiting_iv_avatar, 3);
        sViewsWithIds.put(R.id.sv, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentWaitingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is four id'd views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWaitingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is cast only to View. Any view type in the layout at that id is accepted, while
        // slots 1 to 3 throw ClassCastException if their types differ.
        super(bindingComponent, root, 0
            , (com.quatalio.mars.views.player.ExoVideoView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // The root here is a FrameLayout, not the LinearLayout used by the other bindings, so the
        // cast depends on this layout's root type.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Puts this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Runs once every field is set. It turns the all-ones initial flag into 1 and requests a
        // rebind.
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
