/*
 * Builds the concrete face card binding by finding twenty-seven id-keyed views plus the root in
 * one tree walk and handing them to the abstract parent. The static table gives each id a slot,
 * mapBindings fills a 28-element array in those slots, and the private constructor casts every
 * slot to the parent's parameter type in the parent's order. After that the instance tracks one
 * dirty mask. invalidateAll raises it and schedules a rebind, hasPendingBindings reads it under
 * the same lock, and executeBindings clears it without touching any view.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

public class ItemFaceBindingImpl extends ItemFaceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 27 with no gaps, which is why the array below has 28 entries. A new
        // id needs the next free slot and a larger count.
        sViewsWithIds.put(2131363901, 1);
        sViewsWithIds.put(R.id.view_skip, 2);
        sViewsWithIds.put(R.id.video_group, 3);
        sViewsWithIds.put(R.id.video_layout, 4);
        sViewsWithIds.put(R.id.iv_heart_temp, 5);
        // Example: R.id.cdlv maps to slot 6, and the constructor casts bindings[6] to
        // CountDownLineView for the parent's cdlv field.
        sViewsWithIds.put(R.id.cdlv, 6);
        sViewsWithIds.put(R.id.left_heart, 7);
        sViewsWithIds.put(R.id.tv_guide, 8);
        sViewsWithIds.put(R.id.iv_guide_shadow, 9);
        sViewsWithIds.put(R.id.iv_heart, 10);
        sViewsWithIds.put(R.id.iv_title, 11);
        sViewsWithIds.put(2131363807, 12);
        sViewsWithIds.put(R.id.iv_photo, 13);
        sViewsWithIds.put(R.id.video_bg, 14);
        sViewsWithIds.put(2131363771, 15);
        sViewsWithIds.put(2131363709, 16);
        sViewsWithIds.put(R.id.iv_country_icon, 17);
        sViewsWithIds.put(R.id.anchor_country, 18);
        sViewsWithIds.put(R.id.tv_desc, 19);
        sViewsWithIds.put(2131362722, 20);
        sViewsWithIds.put(R.id.no_sound_left, 21);
        sViewsWithIds.put(R.id.right_heart, 22);
        sViewsWithIds.put(R.id.video_loading_sfl, 23);
        sViewsWithIds.put(R.id.tv_video_loading, 24);
        sViewsWithIds.put(R.id.iv_video_loading, 25);
        sViewsWithIds.put(R.id.arrow_guide, 26);
        sViewsWithIds.put(R.id.view_unlock, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the root slot plus the 27 table entries, and it must exceed the highest slot
        // number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ItemFaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. The first is
        // bindings[18] for anchorCountry and the second is bindings[26] for arrowGuide. A view
        // whose real class differs from its cast throws ClassCastException here, during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[26]
            , (com.quatalio.mars.views.CountDownLineView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.view.View) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[27]
            );
        // Slot 0 holds the root LinearLayout. Its mapping tag is cleared, and setRootTag then
        // links the root to this binding so it can be found from the view later.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 1 and schedules the first rebind pass.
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
            // Any nonzero mask counts as pending, whether it is the all-ones initial value or the
            // 1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing: the method returns true for every id and value and leaves the views
        // untouched.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and this callback never asks
        // for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes the next hasPendingBindings call return false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
