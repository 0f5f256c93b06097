/*
 * Concrete binding that finds the layout's views and two included layouts in one mapping pass,
 * then ties the nested bindings to its own update cycle. Included layouts are described in
 * sIncludes and plain views in sViewsWithIds. Both are keyed to slots of the array that the
 * constructor casts into the parent's fields. Invalidation, pending checks, the lifecycle owner
 * and execution are each passed on to loading and cover. The dirty bits record which nested
 * binding changed, and the nested bindings run synchronously inside this one's executeBindings.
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

public class FragmentFaceBindingImpl extends FragmentFaceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 14 to match the binding array. setIncludes places both included layouts under
        // slot 0, the root. It puts loading at slot 3 and cover at slot 9, and the constructor
        // reads those slots as these two types. The names, slot indexes and layout ids are paired
        // by position in their arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"layout_face_loading", "layout_face_cover"},
            new int[] {3, 9},
            new int[] {2131558670, 2131558669});
        // Slots 3 and 9 are not listed because the included layouts fill them. For example,
        // try_again maps to slot 12, which the constructor passes as tryAgain.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_mask, 1);
        sViewsWithIds.put(R.id.video_layout_container, 2);
        sViewsWithIds.put(R.id.cover_vip, 4);
        sViewsWithIds.put(R.id.iv_self_vip, 5);
        sViewsWithIds.put(R.id.cover_vip_left, 6);
        sViewsWithIds.put(R.id.ic_vip_left, 7);
        sViewsWithIds.put(R.id.fl, 8);
        sViewsWithIds.put(R.id.empty, 10);
        sViewsWithIds.put(R.id.head_space, 11);
        sViewsWithIds.put(R.id.try_again, 12);
        sViewsWithIds.put(R.id.match_video, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentFaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 14 as the array size: the root, eleven id-mapped views and two included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentFaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are numbered the same way onFieldChange switches on them: index 0 is
        // loading and index 1 is cover.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            , (com.quatalio.mars.databinding.LayoutFaceCoverBinding) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (com.quatalio.mars.module.faceu.view.FaceLayout) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.quatalio.mars.databinding.LayoutFaceLoadingBinding) bindings[3]
            , (com.quatalio.mars.module.faceu.player.ShowVideoWrapPlayer) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            );
        // These calls must come before invalidateAll. Once a nested binding is contained, its
        // requestRebind goes to this binding instead of scheduling its own frame.
        setContainedBinding(this.loading);
        setContainedBinding(this.cover);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which belongs to neither nested binding. It marks this binding
                // itself as needing a pass.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are also invalidated, so a single rebind of this binding refreshes
        // all three.
        loading.invalidateAll();
        cover.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports true if this binding or either nested binding has work waiting. The own flags
        // are checked under the lock, and the children are checked after it is released.
        if (loading.hasPendingBindings()) {
            return true;
        }
        if (cover.hasPendingBindings()) {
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
        // Each nested binding gets the same owner, so anything it observes follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        loading.setLifecycleOwner(lifecycleOwner);
        cover.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field index. Any index other than 0 or 1 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((com.quatalio.mars.databinding.LayoutFaceLoadingBinding) object, fieldId);
            case 1 :
                return onChangeCover((com.quatalio.mars.databinding.LayoutFaceCoverBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.quatalio.mars.databinding.LayoutFaceLoadingBinding Loading, int fieldId) {
        // Only a whole-object change (BR._all) sets the loading bit 0x1. In that case it returns
        // true, which makes the library schedule a rebind. A change to a single property returns
        // false and dirties nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCover(com.quatalio.mars.databinding.LayoutFaceCoverBinding Cover, int fieldId) {
        // Same rule for cover: only a BR._all change sets bit 0x2 and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. Changes that arrive
            // during the pass then set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each nested binding's pending work now, loading first and then cover, instead of
        // waiting for their own frames.
        executeBindingsOn(loading);
        executeBindingsOn(cover);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): cover
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
