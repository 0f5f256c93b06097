/*
 * Binds a title bar: finds its views once, then on each rebind applies the stored listener to the
 * back and more buttons and the stored nickname to tvNickname. mDirtyFlags uses bit 0x1 for the
 * listener, 0x2 for the nickname and 0x4 for invalidateAll. Setters OR in their bit and request a
 * rebind. executeBindings snapshots and clears the bits, then runs only the branches those bits
 * select.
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

public class LayoutTitleUiBindingImpl extends LayoutTitleUiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 6 are keyed by raw ids. The constructor casts them to ImageView and passes
        // them as ivBack and ivMore.
        sViewsWithIds.put(2131362630, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.ll_online_status, 3);
        sViewsWithIds.put(R.id.v_online_status, 4);
        sViewsWithIds.put(R.id.tv_online_status, 5);
        sViewsWithIds.put(2131362637, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutTitleUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot is 6, so the array size is 7, counting slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutTitleUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x4, which both masks in executeBindings include, so a full invalidate
                // refreshes the click handlers and the nickname. It also replaces the all-ones
                // initializer when called from the constructor.
                mDirtyFlags = 0x4L;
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
        // Routes BR ids to the typed setters and returns false for any other id. A non-null value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.listener == variableId) {
            setListener((listener.ChatViewListener) variable);
        }
        else if (BR.nickName == variableId) {
            setNickName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable listener.ChatViewListener Listener) {
        // The field is set before the bit, so a rebind that sees bit 0x1 also sees the new
        // listener.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the listener property are told first, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setNickName(@Nullable String NickName) {
        this.mNickName = NickName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.nickName);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps any bit a setter adds after the snapshot for
        // the next pass, instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final listener.ChatViewListener listener = mListener;
        // 0x5 is the listener bit plus the invalidate bit. After setNickName alone, the flags are
        // 0x2, and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // Back and more report to the listener, which tells them apart by view id.
            View.OnClickListener click = listener == null ? null : listener::onViewClick;
            this.ivBack.setOnClickListener(click);
            this.ivMore.setOnClickListener(click);
        }
        // 0x6 is the nickname bit plus the invalidate bit. After construction, the flags are 0x4,
        // so both blocks run.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvNickname.setText(mNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
