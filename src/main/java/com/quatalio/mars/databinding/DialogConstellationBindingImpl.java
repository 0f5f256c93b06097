/*
 * Concrete binding that finds this layout's 26 views in one pass over an inflated tree and hands
 * them to the typed fields of its parent class. A static table maps each view id to a slot in the
 * array that mapBindings fills, with slot 0 being the root. The private constructor then casts
 * every slot into the superclass constructor. The class keeps no variables or observed fields, so
 * the cycle of invalidateAll, requestRebind and executeBindings only sets and clears one dirty
 * bit.
 */
package com.quatalio.mars.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogConstellationBindingImpl extends DialogConstellationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Keyed by view id, valued by index into the bindings array. Index 0 is not listed because that
   * slot is reserved for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362273, 1);
    sViewsWithIds.put(2131362110, 2);
    sViewsWithIds.put(2131363874, 3);
    sViewsWithIds.put(2131362789, 4);
    sViewsWithIds.put(2131362647, 5);
    sViewsWithIds.put(2131363711, 6);
    sViewsWithIds.put(2131362819, 7);
    sViewsWithIds.put(2131362661, 8);
    sViewsWithIds.put(2131362722, 9);
    sViewsWithIds.put(2131362645, 10);
    sViewsWithIds.put(2131362646, 11);
    sViewsWithIds.put(2131363757, 12);
    sViewsWithIds.put(2131362567, 13);
    sViewsWithIds.put(2131362713, 14);
    sViewsWithIds.put(2131362714, 15);
    sViewsWithIds.put(2131362272, 16);
    sViewsWithIds.put(2131362113, 17);
    sViewsWithIds.put(2131362355, 18);
    sViewsWithIds.put(2131362680, 19);
    sViewsWithIds.put(2131363709, 20);
    sViewsWithIds.put(2131362707, 21);
    sViewsWithIds.put(2131363763, 22);
    sViewsWithIds.put(2131362285, 23);
    sViewsWithIds.put(2131362703, 24);
    sViewsWithIds.put(2131363786, 25);
  }

  /**
   * Starts at -1L (all bits set) so that a new binding reports pending work. invalidateAll narrows
   * it to bit 0x1, and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public DialogConstellationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 26 is the array length: slot 0 plus the 25 ids in the table. If an id is not found in the
    // tree, mapBindings leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private DialogConstellationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass field order, not slot order. For example, anchorImg gets
    // bindings[2], the slot the table gives its id, and clParent gets bindings[0], the root.
    super(bindingComponent, root, 0
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        , (android.widget.TextView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (com.github.florent37.shapeofview.shapes.CircleView) bindings[18]
        , (com.quatalio.mars.views.AppearLottieAnimationView) bindings[13]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[21]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[25]
        , (com.quatalio.mars.views.player.ExoVideoView) bindings[3]
        );
    // Clears the tag that data binding places on the root view. setRootTag then attaches this
    // binding to the root so that later bind calls can find it.
    this.clParent.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings. Because that pass only clears flags, its one visible
    // effect is that hasPendingBindings turns false afterwards.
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
      // Any set bit counts as pending, including the initial -1L.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // The class keeps no variable fields, so every id is reported as accepted and the value is
      // dropped.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate. Resetting the flags under the same lock that
      // invalidateAll uses keeps hasPendingBindings consistent across threads.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was built with zero local fields, so no observable ever registers a callback
    // that could arrive here.
    return false;
  }
}
