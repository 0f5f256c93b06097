/*
 * Resolves the chat layout into one array indexed by slot and casts each slot into the base
 * constructor. Two included layouts become nested bindings. The layout declares no variables, so
 * its dirty-flag handling mostly forwards to those nested bindings: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings act on this binding and then on both
 * children. A whole-object change reported by either child sets that child's own bit. Every read
 * or write of mDirtyFlags runs under this binding's lock, so change callbacks and the rebind pass
 * cannot interleave their updates.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.R;

import com.quatalio.mars.BR;

public class FragmentChatBindingImpl extends FragmentChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots in all. Under the root in slot 0, the included layouts are stored in
        // slots 13 and 3, each paired with its layout id in the third array.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"layout_title_ui", "consume_free_message_remain_item"},
            new int[] {13, 3},
            new int[] {2131558682, 2131558516});
        // Maps view ids to slots, so mapBindings puts the view with R.id.messageLayoutUI in slot
        // 1, and so on. Slots 0, 3 and 13 are not listed because the root and the includes are
        // filled another way.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageLayoutUI, 1);
        sViewsWithIds.put(2131363688, 2);
        sViewsWithIds.put(R.id.inputLayoutUI, 4);
        sViewsWithIds.put(R.id.input_audio_view, 5);
        sViewsWithIds.put(R.id.dynamic_emoji_view, 6);
        sViewsWithIds.put(2131362538, 7);
        sViewsWithIds.put(R.id.cl_recording, 8);
        sViewsWithIds.put(R.id.iv_recording_icon, 9);
        sViewsWithIds.put(R.id.tvrecording_tips, 10);
        sViewsWithIds.put(2131363359, 11);
        sViewsWithIds.put(2131363933, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an Object[14] holding the view or
        // nested binding assigned to each slot; the private constructor then casts each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot numbers above: slot 8 becomes clRecording and slot 13
        // becomes titleLayoutUI. The 2 is the local field count matching onFieldChange ids 0 and
        // 1.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.quatalio.mars.databinding.ConsumeFreeMessageRemainItemBinding) bindings[3]
            , (com.live.message.ui.widget.DynamicEmojiView) bindings[6]
            , (com.quatalio.im.widget.MessageGiftsView) bindings[7]
            , (com.quatalio.im.widget.InputAudioView) bindings[5]
            , (com.quatalio.im.widget.InputLayoutUI) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (com.quatalio.im.widget.MessageLayoutUI) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (com.quatalio.mars.databinding.LayoutTitleUiBinding) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            );
        // Marks both nested bindings as contained by this one, so their rebind requests are routed
        // through this binding.
        setContainedBinding(this.consumeFreeMessageRemainItem);
        setContainedBinding(this.titleLayoutUI);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the all-ones starting value of mDirtyFlags is
        // replaced and the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It replaces the flags rather than ORing into them,
                // because a full rebind covers every other bit.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, because executeBindings here only runs their pending
        // work and never touches their views directly.
        consumeFreeMessageRemainItem.invalidateAll();
        titleLayoutUI.invalidateAll();
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or if either nested binding still has pending
     * work; the lock covers only the read of this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (consumeFreeMessageRemainItem.hasPendingBindings()) {
            return true;
        }
        if (titleLayoutUI.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for every id and value without storing anything, since the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner down so both nested bindings observe lifecycle-aware data under it.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        consumeFreeMessageRemainItem.setLifecycleOwner(lifecycleOwner);
        titleLayoutUI.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is consumeFreeMessageRemainItem and 1 is titleLayoutUI; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeConsumeFreeMessageRemainItem((com.quatalio.mars.databinding.ConsumeFreeMessageRemainItemBinding) object, fieldId);
            case 1 :
                return onChangeTitleLayoutUI((com.quatalio.mars.databinding.LayoutTitleUiBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConsumeFreeMessageRemainItem(com.quatalio.mars.databinding.ConsumeFreeMessageRemainItemBinding ConsumeFreeMessageRemainItem, int fieldId) {
        // Only a whole-object change (BR._all) counts; a change to a single property of the nested
        // binding returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayoutUI(com.quatalio.mars.databinding.LayoutTitleUiBinding TitleLayoutUI, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags inside the lock before the children run, so a change reported
        // during this pass sets bits that survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each nested binding's pending bindings now, within this pass, instead of waiting
        // for that child's own scheduled rebind.
        executeBindingsOn(consumeFreeMessageRemainItem);
        executeBindingsOn(titleLayoutUI);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): consumeFreeMessageRemainItem
        flag 1 (0x2L): titleLayoutUI
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
