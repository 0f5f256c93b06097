/*
 * Builds ConsumeFreeMessageRemainItemBinding from a view tree. mapBindings collects the root and
 * four id-mapped views into a five-slot array, and the private constructor forwards them by
 * position. The root itself fills the item field, so no separate root field is kept. No variables
 * exist, so the dirty flag only tracks a requested rebind.
 */
package com.quatalio.mars.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatalio.mars.R;

public class ConsumeFreeMessageRemainItemBindingImpl extends ConsumeFreeMessageRemainItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps ids to slots. For example, R.id.btn_vip gets slot 4, which becomes btnVip, while slot 0
    // is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_message, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tv_ask, 3);
    sViewsWithIds.put(R.id.btn_vip, 4);
  }
  private long mDirtyFlags = -1L;

  public ConsumeFreeMessageRemainItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots cover the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ConsumeFreeMessageRemainItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]

        );
    // item is the root view at slot 0, so its tag is cleared. setRootTag then attaches this
    // binding to the root.
    this.item.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the lock that hasPendingBindings and executeBindings also take.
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
      // There are no variables, so every id counts as set and nothing is kept.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Resets the pending flag. No view has a bound expression to refresh.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
