/*
 * Constructs DialogAccountInfoBinding from an inflated view tree. mapBindings fills an eleven-slot
 * array with the root and ten id-mapped views, and the private constructor forwards those slots to
 * the superclass in argument order. The layout declares no variables or expressions, so the dirty
 * flag only records a requested rebind, and executeBindings clears it.
 */
package com.quatalio.mars.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatalio.mars.R;

public class DialogAccountInfoBindingImpl extends DialogAccountInfoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each id to a slot. For example, R.id.view_copy_password gets slot 10, the last
    // argument, which becomes viewCopyPassword, and slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.v, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.cl_id, 4);
    sViewsWithIds.put(R.id.user_id_des, 5);
    sViewsWithIds.put(R.id.user_id, 6);
    sViewsWithIds.put(R.id.view_copy_id, 7);
    sViewsWithIds.put(R.id.user_password_des, 8);
    sViewsWithIds.put(R.id.user_password, 9);
    sViewsWithIds.put(R.id.view_copy_password, 10);
  }
  /**
   * A nonzero value means pending bindings. It starts at -1 and is set to 1 by the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DialogAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots hold the root at index 0 plus the ten ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DialogAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the root's tag, then setRootTag stores this binding on the root view so it can be
    // retrieved from it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Shares its lock with hasPendingBindings and executeBindings, which read and reset the
        // same flag.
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
      // With no variables declared, every id is reported as set and the value is ignored.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never causes a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only the pending flag is reset, since no view carries a bound expression.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
