/*
 * Abstract base for a three-view prompt layout, holding a SimpleDraweeView image plus title and
 * subtext TextViews as final public fields. The bind and inflate overloads share one layout id and
 * reach either bind(component, view, id) or inflateInternal. When none is passed, they use the
 * default DataBindingUtil component.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class PromptDialogBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView promptImage;

  @NonNull
  public final TextView promptSubtext;

  @NonNull
  public final TextView promptTitle;

  /**
   * Stores the views in parameter order. The subclass supplies slot 1 as the image, slot 3 as the
   * subtext and slot 2 as the title.
   */
  public PromptDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView promptImage, TextView promptSubtext, TextView promptTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promptImage = promptImage;
    this.promptSubtext = promptSubtext;
    this.promptTitle = promptTitle;
  }

  /**
   * Binds an existing view with the default component.
   */
  public static PromptDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PromptDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Same id as the inflate overloads, keeping both paths on one layout.
    return (PromptDialogBinding)bind(component, view, 2131558826);
  }

  @Deprecated
  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot unchanged.
    return (PromptDialogBinding)inflateInternal(inflater, 2131558826, root, attachToRoot, component);
  }

  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller must add the returned root to a hierarchy.
    return (PromptDialogBinding)inflateInternal(inflater, 2131558826, null, false, component);
  }
}
