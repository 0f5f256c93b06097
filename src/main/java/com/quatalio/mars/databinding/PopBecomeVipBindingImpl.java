/*
 * Concrete binding for the layout behind PopBecomeVipBinding. mapBindings collects eleven slots
 * from the root view. The private constructor hands slots 1 to 10 to the base fields and keeps
 * slot 0 as the ConstraintLayout root. Nothing is bound to data, so binding state is just
 * mDirtyFlags: invalidateAll sets it to 1 and asks for a rebind, executeBindings resets it to 0,
 * and hasPendingBindings reports whether it is non-zero.
 */
package com.quatalio.mars.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.login.R;

public class PopBecomeVipBindingImpl extends PopBecomeVipBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten view ids map to slots 1 to 10. Slot 1 uses R.id.content from the imported R class, and
     * the rest are literal ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(2131362154, 2);
        sViewsWithIds.put(2131362159, 3);
        sViewsWithIds.put(2131363297, 4);
        sViewsWithIds.put(2131363348, 5);
        sViewsWithIds.put(2131363293, 6);
        sViewsWithIds.put(2131363732, 7);
        sViewsWithIds.put(2131363807, 8);
        sViewsWithIds.put(2131362661, 9);
        sViewsWithIds.put(2131363912, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public PopBecomeVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is one root slot plus the ten mapped ids; a smaller count would leave views out
        // of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PopBecomeVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Arguments follow the base field order, not slot order. content is slot 1, avTop slot 2,
        // banner slot 3 and ivClose slot 9, and each cast must match the view's actual class.
        super(bindingComponent, root, 0
            , (com.github.florent37.shapeofview.shapes.ArcView) bindings[2]
            , (com.youth.banner.Banner) bindings[3]
            , (com.github.florent37.shapeofview.shapes.RoundRectView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Space) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.lihang.ShadowLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Called last, so the rebind is requested only after every field and the root tag are set.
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
        // Reads the flag under the same monitor that invalidateAll and executeBindings use to
        // write it, so a concurrent reset is never half seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any variableId is reported as set without anything being
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag. No view is written because the layout has no bound expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
