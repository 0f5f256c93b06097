/*
 * Concrete item_conv binding that pushes the avatar URL into the image view and the username into
 * the name text. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the bits under the lock, then updates only the views
 * whose bits were set. The checkbox is located but is never written by bindings.
 */
package com.live.lib_im_message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.lib_im_message.R;

import com.live.lib_im_message.BR;

public class ItemConvBindingImpl extends ItemConvBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only rbSelected is found by id, into slot 3. Slots 1 and 2 are filled by mapBindings from
    // the layout's own markup, and slot 0 is the root.
    sViewsWithIds.put(R.id.rbSelected, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemConvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 4 sizes the bindings array for slots 0 to 3, which the private constructor
    // indexes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemConvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Tags of the root, image and name views are cleared here. setRootTag then places this binding
    // on the root.
    this.ivAvatar.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    // Runs last, once all view fields are assigned, so the first rebind sets both the avatar and
    // the name.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the "rebind all" bit, which both masks in executeBindings include.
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
    // Any other id returns false. A non-String value for either id throws ClassCastException at
    // the cast.
    if (BR.avatar == variableId) {
      setAvatar((String) variable);
    }
    else if (BR.username == variableId) {
      setUsername((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    @Override
    public void setAvatar(@Nullable String Avatar) {
        this.mAvatar = Avatar;
        // Only the flag update is locked, since executeBindings reads and clears the flags from
        // another call path.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.avatar);
        super.requestRebind();
    }
    @Override
    public void setUsername(@Nullable String Username) {
        this.mUsername = Username;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.username);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed together under the lock, so a setter that runs during this
    // pass leaves its bit set for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String avatarVal = mAvatar;
    java.lang.String usernameVal = mUsername;
    // 0x5 means the avatar bit or rebind-all. Example: after only setAvatar the flags are 0x1, so
    // the image loads while 0x1 & 0x6 is 0 and the name is left alone.
    if ((dirtyFlags & 0x5L) != 0) {
        com.live.message.util.ViewDataBindingExt.frescoLoadUrl$lib_im_message_release(this.ivAvatar, avatarVal);
    }
    // 0x6 means the username bit or rebind-all. After invalidateAll the flags are 0x4, which
    // passes both checks.
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, usernameVal);
    }
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor
   * calls invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): avatar
      flag 1 (0x2L): username
      flag 2 (0x4L): rebind all
    flag mapping end*/
}
