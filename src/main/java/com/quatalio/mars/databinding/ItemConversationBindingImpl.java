/*
 * Binds the conversation item layout. Its root is itself the contentView FrameLayout, so no
 * separate root field is kept. mapBindings fills an eight-slot array, with slot 0 the root and
 * slots 1 to 7 the views in the id table, and the constructor passes them to
 * ItemConversationBinding in that class's field order. The conversation variable can be set
 * through setVariable or setConversation and is stored in mConversation. executeBindings only
 * clears the dirty flags and writes nothing to the views.
 */
package com.quatalio.mars.databinding;

import admost.sdk.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.live.message.db.entity.ConversationModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemConversationBindingImpl extends ItemConversationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The first entry uses R.id.icon from the imported R class and the rest use literal ids;
        // each value is the slot index, from 1 to 7.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(2131363105, 2);
        sViewsWithIds.put(2131363843, 3);
        sViewsWithIds.put(2131362740, 4);
        sViewsWithIds.put(2131362749, 5);
        sViewsWithIds.put(2131363009, 6);
        sViewsWithIds.put(2131363829, 7);
    }

    public ItemConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the inflated root and becomes contentView. Slot 2 goes to onlineStatus
        // while slot 3 goes to userName, so argument order follows the superclass, not the table.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (SimpleDraweeView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (RoundedImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        // contentView is the root here, so its tag is cleared before setRootTag attaches this
        // binding to it.
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 rather than the 0x1 used by the layouts without variables;
                // hasPendingBindings treats any nonzero value as pending.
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
        // 4 is the id of the "conversation" variable
        if (4 == variableId) {
            // The cast throws ClassCastException for a non-null value that is not a
            // ConversationModel; null passes through and clears the model.
            setConversation((ConversationModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversation(@Nullable ConversationModel Conversation) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mConversation = Conversation;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every pending bit at once; none of the eight views is written from
            // mConversation.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
