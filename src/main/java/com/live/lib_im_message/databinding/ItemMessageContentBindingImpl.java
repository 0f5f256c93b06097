/*
 * Concrete item_message_content binding that only locates views and assigns no data. Every child
 * view is found by its android:id through sViewsWithIds. The dirty-flag methods keep the standard
 * protocol, but executeBindings has nothing to apply and only clears the flags.
 */
package com.live.lib_im_message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.lib_im_message.R;

public class ItemMessageContentBindingImpl extends ItemMessageContentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here are the indexes that the private constructor casts from. Slot 0 is the
    // root, so ids use 1 to 11.
    sViewsWithIds.put(R.id.tvChatTime, 1);
    sViewsWithIds.put(R.id.cbSelect, 2);
    sViewsWithIds.put(R.id.llContent, 3);
    sViewsWithIds.put(R.id.ivLeftUserAvatar, 4);
    sViewsWithIds.put(R.id.llMsgContent, 5);
    sViewsWithIds.put(R.id.pbSendingMsg, 6);
    sViewsWithIds.put(R.id.ivStatusMsg, 7);
    sViewsWithIds.put(R.id.flMsgContent, 8);
    sViewsWithIds.put(R.id.ivRightUserAvatar, 9);
    sViewsWithIds.put(R.id.audioUnread, 10);
    sViewsWithIds.put(R.id.isReadTv, 11);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemMessageContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 slots cover the root plus the eleven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ItemMessageContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view type declared in the layout, or construction fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (com.live.message.ui.widget.UnreadCountTextView) bindings[10]
        , (android.widget.CheckBox) bindings[2]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    // Only the root carries a tag to clear, because the children are located by id.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single flag bit stands for "rebind all", since there are no variables to track.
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
    // Returns true for any variable id without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags makes hasPendingBindings return false after a pass, even though no view
    // is changed.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set, so hasPendingBindings returns true until the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): rebind all
    flag mapping end*/
}
