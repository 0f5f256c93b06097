/*
 * Fills CoinStoreItemLayoutBinding from an inflated view tree. The public constructor has
 * mapBindings collect the root and the nine id-mapped views into a ten-slot array. The private
 * constructor then passes those slots to the superclass by position. The layout declares no
 * variables or expressions, so the dirty flag only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package com.quatalio.mars.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatalio.mars.R;

public class CoinStoreItemLayoutBindingImpl extends CoinStoreItemLayoutBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. For example, R.id.coin_price goes to
    // slot 8, which the private constructor passes as the coinPrice argument, while slot 0 holds
    // the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cl_container, 1);
    sViewsWithIds.put(R.id.sp_top, 2);
    sViewsWithIds.put(R.id.item_coin, 3);
    sViewsWithIds.put(R.id.coins_num, 4);
    sViewsWithIds.put(R.id.coins_reward, 5);
    sViewsWithIds.put(R.id.vip_reward, 6);
    sViewsWithIds.put(R.id.fl_container, 7);
    sViewsWithIds.put(R.id.coin_price, 8);
    sViewsWithIds.put(R.id.item_discount, 9);
  }
  /**
   * A nonzero value means bindings are pending. It starts at -1, and invalidateAll in the
   * constructor sets it to 1.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public CoinStoreItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size: the root at slot 0 plus the nine entries of sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private CoinStoreItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.Space) bindings[2]
        , (android.widget.TextView) bindings[6]

        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops any tag the root view carried. setRootTag then records this binding on the root so it
    // can be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write consistent with hasPendingBindings and executeBindings, which read
    // and clear the same field under it.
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
      // No variables exist here, so every id is reported as set and nothing is stored.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change never requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only the flag is cleared, because no view here has a bound expression to update.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
