/*
 * Locates the list screen's views into slots and constructs the concrete binding. A static table
 * maps ten view ids to slots 1 through 10, and mapBindings fills an eleven-slot array with the
 * root LinearLayout in slot 0. The private constructor hands the slots to the superclass in its
 * alphabetical parameter order. With no variables or observed fields, invalidateAll sets the dirty
 * flag and requests a rebind, and executeBindings clears it without touching any view.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

public class FragmentPopularBindingImpl extends FragmentPopularBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The lookup works the same for every entry: the view carrying that id goes into the given
        // slot. Two entries use raw numbers rather than R.id constants; those fill slots 4 and 6.
        sViewsWithIds.put(R.id.lottie_play, 1);
        sViewsWithIds.put(R.id.btn_play, 2);
        sViewsWithIds.put(R.id.btn_pause, 3);
        sViewsWithIds.put(2131363795, 4);
        sViewsWithIds.put(R.id.reload, 5);
        sViewsWithIds.put(2131362819, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.layout_reload, 8);
        sViewsWithIds.put(R.id.recycle_view, 9);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPopularBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are the ten mapped views plus root slot 0; adding an id to the table needs
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPopularBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 3 goes to btnPause, 2 to btnPlay, 8 to layoutReload, 6 to loading, 1 to
        // lottiePlay, 9 to recycleView, 5 to reload, 10 to swipeRefreshLayout, 4 to
        // tvSoundDuration and 7 to view. A view of another class in a slot fails the cast with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[8]
            , (com.quatalio.mars.views.WaterRippleView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.view.View) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty so the first rebind pass runs, which here only clears the flag.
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
        // There are no included bindings to consult, so the answer rests on the dirty flag alone.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Nothing is stored; any variableId is reported as set.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there are no fields whose changes need
        // handling.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all there is to do, because no view is driven by an expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
