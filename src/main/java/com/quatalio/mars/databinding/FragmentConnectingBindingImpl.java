/*
 * Has mapBindings put thirteen id-mapped views in slots 1 to 13 of a fourteen-slot array, with the
 * root FrameLayout in slot 0. That root is also stored as container. The only variable is click:
 * setVariable routes BR.click to setClick, which stores the listener, sets dirty bit 0x1, notifies
 * observers and asks for a rebind. The answer and hang-up rows call that listener's onShow and
 * onHide, reading the field at tap time. executeBindings has no views to update, so it only clears
 * mDirtyFlags.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.BR;
import com.quatalio.mars.R;

public class FragmentConnectingBindingImpl extends FragmentConnectingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        // Numeric ids are mapped the same way; slots 2, 4, 5, 7 and 13 go to topSpace, ivAvatar,
        // tvName, ivVip and space.
        sViewsWithIds.put(2131363426, 2);
        sViewsWithIds.put(R.id.cv_avatar_bg, 3);
        sViewsWithIds.put(2131362652, 4);
        sViewsWithIds.put(2131363771, 5);
        sViewsWithIds.put(R.id.user_sex, 6);
        sViewsWithIds.put(2131362740, 7);
        sViewsWithIds.put(R.id.tv_awaiting, 8);
        sViewsWithIds.put(R.id.calling_anim, 9);
        sViewsWithIds.put(R.id.ll_hangup, 10);
        sViewsWithIds.put(R.id.view_shake, 11);
        sViewsWithIds.put(R.id.ll_answer, 12);
        sViewsWithIds.put(2131363304, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentConnectingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 covers the root slot plus the thirteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentConnectingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: click is a plain property, not an observed field, so onFieldChange
        // has nothing to route.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.quatalio.mars.module.live.view.RippleLayout) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Space) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Space) bindings[13]
            );
        // Slot 0 is cast twice, for container and for mboundView0, so both names refer to the same
        // root view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Answer and hang-up go to the click handler set on the binding.
        this.llAnswer.setOnClickListener(v -> { if (mClick != null) mClick.onShow(); });
        // The lambdas read mClick when tapped, not when registered, so a listener set later is
        // used without re-registering; until then, taps do nothing.
        this.llHangup.setOnClickListener(v -> { if (mClick != null) mClick.onHide(); });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, separate from 0x1, which marks a click change.
                mDirtyFlags = 0x2L;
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
        // An unknown id leaves variableSet false so the caller learns this layout lacks that
        // variable. A BR.click value of any other type throws ClassCastException at the cast.
        if (BR.click == variableId) {
            setClick((app.ui.click.KeyboardVisibilityListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable app.ui.click.KeyboardVisibilityListener Click) {
        // The value is stored before flagging and notifying, so observers reacting to the
        // notification already see it through getClick.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        // Only schedules executeBindings; the new listener is already live once the field is set.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears both bits; no view depends on click during binding, because the listeners
            // read the field directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
