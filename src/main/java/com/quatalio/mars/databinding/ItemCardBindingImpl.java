/*
 * Connects the views of one card item layout to the fields of ItemCardBinding. The static table
 * maps each view id to a slot in an array of 20. The public constructor has mapBindings fill that
 * array from the inflated view tree. The private constructor then casts each slot to its view type
 * and hands the views to the superclass in a fixed order. The layout has no variables, so binding
 * only tracks one dirty bit: construction sets it and schedules a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quatalio.mars.views.RoundFrameLayout;
import com.quatalio.mars.views.player.ShowVideoWrapPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lihang.ShadowLayout;

public class ItemCardBindingImpl extends ItemCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the
        // root, so slots 1 to 19 here plus the root exactly fill the array size of 20 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362233, 1);
        sViewsWithIds.put(2131362642, 2);
        sViewsWithIds.put(2131363854, 3);
        sViewsWithIds.put(2131363793, 4);
        sViewsWithIds.put(2131362817, 5);
        sViewsWithIds.put(2131363815, 6);
        sViewsWithIds.put(2131363813, 7);
        sViewsWithIds.put(2131362680, 8);
        sViewsWithIds.put(2131362812, 9);
        sViewsWithIds.put(2131362742, 10);
        sViewsWithIds.put(2131362317, 11);
        sViewsWithIds.put(2131363795, 12);
        sViewsWithIds.put(2131362721, 13);
        sViewsWithIds.put(2131363759, 14);
        sViewsWithIds.put(2131362722, 15);
        sViewsWithIds.put(2131362513, 16);
        sViewsWithIds.put(2131363871, 17);
        sViewsWithIds.put(2131363160, 18);
        sViewsWithIds.put(2131362739, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public ItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree is mapped first because the private constructor needs the filled array to pass
        // the views on to the final superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows ItemCardBinding's constructor, not slot order; for example the
        // view mapped to slot 11 is cast to LottieAnimationView and passed second. A slot whose
        // view type disagrees with its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ShadowLayout) bindings[1]
            , (LottieAnimationView) bindings[11]
            , (RoundFrameLayout) bindings[16]
            , (AppCompatImageView) bindings[8]
            , (SimpleDraweeView) bindings[2]
            , (AppCompatImageView) bindings[13]
            , (ImageView) bindings[15]
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageView) bindings[10]
            , (ConstraintLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (ProgressBar) bindings[18]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (View) bindings[3]
            , (ShowVideoWrapPlayer) bindings[17]
            );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag on the root after mapping; setRootTag then stores this binding on the
        // root so it can be looked up from the view later.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with a single bit; hasPendingBindings reports
                // true until executeBindings runs.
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
        // Accepts any variable id and stores nothing, since this class has no variable fields to
        // assign.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the dirty flag; no view is updated because nothing here depends on data.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
