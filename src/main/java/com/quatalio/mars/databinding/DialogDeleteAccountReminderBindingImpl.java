/*
 * Finds the four named views plus the LinearLayout root of one layout and passes them to the
 * abstract binding. mapBindings fills a five-slot array using the static id table, and the
 * constructor casts the slots into place. The dirty-flag methods then run a bookkeeping cycle
 * only, since the binding has no variables or observed fields.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogDeleteAccountReminderBindingImpl extends DialogDeleteAccountReminderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Slots 1 to 4 go to body, etInpt, yes and no respectively. Slot 0 holds the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362185, 1);
    sViewsWithIds.put(2131362427, 2);
    sViewsWithIds.put(2131363958, 3);
    sViewsWithIds.put(2131363086, 4);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1L marks everything dirty until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DialogDeleteAccountReminderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogDeleteAccountReminderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered into the superclass parameter order: no gets bindings[4] and yes gets
    // bindings[3].
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // The root has no public field in the parent class, so it is kept here. Its tag is cleared,
    // and setRootTag then attaches this binding to it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first pass, which will clear the dirty flags.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // This binding has no variables, so every id is accepted and the value is ignored.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Cleared under the same lock that invalidateAll uses to set it.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were registered with the superclass, so no change is ever handled.
    return false;
  }
}
