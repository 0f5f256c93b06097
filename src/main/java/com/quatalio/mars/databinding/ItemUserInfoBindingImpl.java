/*
 * Builds the concrete binding for a user info item. A static table assigns twelve ids to slots 1
 * to 12, mapBindings fills a thirteen-slot array from the inflated tree, and the private
 * constructor casts each slot into a base field in parameter order. One dirty flag, read and
 * written under the instance lock, marks a pending rebind. With no variables or observed fields,
 * executeBindings only clears the flag.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

public class ItemUserInfoBindingImpl extends ItemUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three keys are raw integers instead of R.id names. They fill slots 2, 11 and 12, which
        // the constructor assigns to ivVideoCall, anchorName and anchorImg.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anchor_status, 1);
        sViewsWithIds.put(2131362737, 2);
        sViewsWithIds.put(R.id.anchor_status_flag, 3);
        sViewsWithIds.put(R.id.anchor_status_des, 4);
        sViewsWithIds.put(R.id.iv_gender, 5);
        sViewsWithIds.put(R.id.anchor_age, 6);
        sViewsWithIds.put(R.id.anchor_country, 7);
        sViewsWithIds.put(R.id.iv_country_icon, 8);
        sViewsWithIds.put(R.id.ll_gender, 9);
        sViewsWithIds.put(R.id.anchor_price, 10);
        sViewsWithIds.put(2131362113, 11);
        sViewsWithIds.put(2131362110, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 for the outer layout and 1 to 12 for the keyed views. Adding an id
        // means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field-name order, not slot order. For example, anchorAge is slot 6,
        // anchorImg is slot 12 and anchorStatus is slot 1. Each cast must match the type of the
        // view at its slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Slot 0 has no table entry and holds the outer LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on root so that bind on the same view can retrieve it.
        setRootTag(root);
        // Sets the flag from its all-ones start to 1 and schedules the first rebind.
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
            // Remains true from construction or invalidateAll until executeBindings zeroes the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variable fields, the value is discarded and true is returned for every id.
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
