/*
 * Gives typed access to two views of one inflated layout, a ConstraintLayout and an ImageView,
 * along with static factories that build the binding by inflating the layout or by wrapping a view
 * that is already inflated. Each non-deprecated factory supplies
 * DataBindingUtil.getDefaultComponent() and passes the call to its deprecated twin, which calls
 * into ViewDataBinding. The views themselves are found by ItemSearchBindingImpl and handed to the
 * constructor.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/item_search.xml.
 */
public abstract class ItemSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnRequest;

  @NonNull
  public final ImageView content;

  /**
   * Only subclasses supply the views; the fields are final, so a binding keeps the same view
   * objects for its whole life.
   */
  public ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnRequest, ImageView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequest = btnRequest;
    this.content = content;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This integer must equal the one in the other inflate overload and in bind, or the paths
    // would resolve different layouts. With a null parent and false, the view comes back
    // unattached.
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, 2131558655, null, false, component);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, 2131558655, root, attachToRoot, component);
  }

  public static ItemSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so this cast holds only while the
    // integer names this same layout.
    return (ItemSearchBinding)bind(component, view, 2131558655);
  }
}
