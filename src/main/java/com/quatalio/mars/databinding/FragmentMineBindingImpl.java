/*
 * Maps the mine layout into twenty slots, the root LinearLayout in slot 0 and nineteen views found
 * by id in slots 1 to 19. It then reorders them into the superclass's alphabetical parameter list.
 * There are no variables, includes or observed fields, so the binding's only state is one dirty
 * bit. invalidateAll sets that bit and requests a pass, and executeBindings clears it.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three entries use raw numbers instead of R names. They fill slots 1, 3 and 7, which the
        // constructor passes as tvCoins, ivVip and userName.
        sViewsWithIds.put(2131363727, 1);
        sViewsWithIds.put(R.id.tv_vip_expired, 2);
        sViewsWithIds.put(2131362740, 3);
        sViewsWithIds.put(R.id.user_head, 4);
        sViewsWithIds.put(R.id.iv_edit, 5);
        sViewsWithIds.put(R.id.user_country, 6);
        sViewsWithIds.put(2131363843, 7);
        sViewsWithIds.put(R.id.ic_gender, 8);
        sViewsWithIds.put(R.id.ll_age_and_gender, 9);
        sViewsWithIds.put(R.id.user_age, 10);
        sViewsWithIds.put(R.id.btn_switch, 11);
        sViewsWithIds.put(R.id.iv_vip_logo, 12);
        sViewsWithIds.put(R.id.cl_coin_store, 13);
        sViewsWithIds.put(R.id.ll_account_info, 14);
        sViewsWithIds.put(R.id.cl_vip, 15);
        sViewsWithIds.put(R.id.ll_custom_service, 16);
        sViewsWithIds.put(R.id.ll_setting, 17);
        sViewsWithIds.put(R.id.ll_free_gems, 18);
        sViewsWithIds.put(R.id.btn_click, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty is one root slot plus the nineteen id slots; the largest index cast below is 19,
        // so this count cannot shrink without breaking that cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast is matched to a parameter, for example slot 19 to btnClick, slot 11 to
        // btnSwitch and slot 4 to userHead. A view added to the layout needs a new slot, a raised
        // count and an argument in the right place.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, after every field is set, so the rebind it schedules never sees a
        // half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops the all-ones starting value down to the single
                // bit that executeBindings clears.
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
