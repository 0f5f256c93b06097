/*
 * Concrete binding for the detail layout. It walks the inflated tree once, puts each view with an
 * id into a 54-slot array, then casts the entries and passes them to the parent constructor by
 * fixed index. The binding registers no observed fields, and setVariable stores nothing, so its
 * update cycle only tracks one dirty bit. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock. The constructor sets the root tag and then calls
 * invalidateAll, so a first rebind is always requested.
 */
package com.quatalio.mars.databinding;

import admost.sdk.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDetailBindingImpl extends FragmentDetailBinding {

    /**
     * Null means no included layouts, so mapBindings only resolves views that sit directly in this
     * tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * values run from 1 to 53, which is why the array length passed to mapBindings is 54.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the id mapped to 1 lands in bindings[1], and the constructor passes that
        // entry on as pullZoomView.
        sViewsWithIds.put(2131363164, 1);
        sViewsWithIds.put(2131362331, 2);
        // This entry uses a constant from the imported R class instead of a literal. It still
        // fills slot 3, which the constructor passes on as header.
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(2131362163, 4);
        sViewsWithIds.put(2131362159, 5);
        sViewsWithIds.put(2131362106, 6);
        sViewsWithIds.put(2131363266, 7);
        sViewsWithIds.put(2131363267, 8);
        sViewsWithIds.put(2131363222, 9);
        sViewsWithIds.put(2131362107, 10);
        sViewsWithIds.put(2131362793, 11);
        sViewsWithIds.put(2131362652, 12);
        sViewsWithIds.put(2131363771, 13);
        sViewsWithIds.put(2131363758, 14);
        sViewsWithIds.put(2131362680, 15);
        sViewsWithIds.put(2131363709, 16);
        sViewsWithIds.put(2131362789, 17);
        sViewsWithIds.put(2131362647, 18);
        sViewsWithIds.put(2131363711, 19);
        sViewsWithIds.put(2131363746, 20);
        sViewsWithIds.put(2131362272, 21);
        sViewsWithIds.put(2131362805, 22);
        sViewsWithIds.put(2131363821, 23);
        sViewsWithIds.put(2131362812, 24);
        sViewsWithIds.put(2131362742, 25);
        sViewsWithIds.put(2131362317, 26);
        sViewsWithIds.put(2131363795, 27);
        sViewsWithIds.put(2131362721, 28);
        sViewsWithIds.put(2131363708, 29);
        sViewsWithIds.put(2131362493, 30);
        sViewsWithIds.put(2131363707, 31);
        sViewsWithIds.put(2131363755, 32);
        sViewsWithIds.put(2131363224, 33);
        sViewsWithIds.put(2131362511, 34);
        sViewsWithIds.put(2131363735, 35);
        sViewsWithIds.put(2131362833, 36);
        sViewsWithIds.put(2131362832, 37);
        sViewsWithIds.put(2131362831, 38);
        sViewsWithIds.put(2131363737, 39);
        sViewsWithIds.put(2131363901, 40);
        sViewsWithIds.put(2131362274, 41);
        sViewsWithIds.put(2131363888, 42);
        sViewsWithIds.put(2131362700, 43);
        sViewsWithIds.put(2131363772, 44);
        sViewsWithIds.put(2131362790, 45);
        sViewsWithIds.put(2131362648, 46);
        sViewsWithIds.put(2131363712, 47);
        sViewsWithIds.put(2131363881, 48);
        sViewsWithIds.put(2131363892, 49);
        sViewsWithIds.put(2131363908, 50);
        sViewsWithIds.put(2131362737, 51);
        sViewsWithIds.put(2131363713, 52);
        sViewsWithIds.put(2131363891, 53);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public FragmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object array indexed by the slot numbers in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings index here must agree with both sViewsWithIds and the parent's parameter
     * order. An index that points at a view of another type throws ClassCastException, and one
     * that points at a view of the same type quietly puts the wrong view in a field.
     */
    private FragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.legacy.widget.Space) bindings[6]
            , (androidx.legacy.widget.Space) bindings[10]
            , (com.quatalio.mars.views.BannerLayout) bindings[5]
            , (com.quatalio.mars.views.RoundFrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[46]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.ImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.airbnb.lottie.LottieAnimationView) bindings[38]
            , (com.quatalio.mars.views.PinView) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (com.quatalio.mars.views.PullZoomView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (com.quatalio.mars.module.detail.view.FollowingView) bindings[20]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[49]
            , (android.view.View) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root view once mapping has used it.
        this.boundView0.setTag(null);
        // Stores this binding as the root's tag so a later bind or lookup on the same view can
        // find it.
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because one flag covers the whole layout. This replaces
                // the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run since the last executeBindings, so this
            // stays true after construction until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag and updates no view, so callers must set view content through
            // the fields directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
