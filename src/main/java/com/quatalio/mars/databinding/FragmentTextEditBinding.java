/*
 * Typed holder for three views of a text-editing layout (an EditText, a Toolbar and a TextView),
 * each a public final field that the constructor sets once. The inflate overloads build a new view
 * tree through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that is already
 * inflated. Every one of them passes the same layout id integer. Overloads without a component
 * argument fetch DataBindingUtil's default component and delegate to the deprecated form that
 * takes one explicitly. The concrete subclass passes views in this constructor's parameter order,
 * so any reordering here must be mirrored there.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatalio.mars.views.Toolbar;

/**
 * Binding for layout/fragment_text_edit.xml.
 */
public abstract class FragmentTextEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etText;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvLimit;

  public FragmentTextEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etText, Toolbar toolBar, TextView tvLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
    this.toolBar = toolBar;
    this.tvLimit = tvLimit;
  }

  @NonNull
  public static FragmentTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, so the result is inflated with no parent and is not
    // attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller must add to
    // a container itself.
    return ViewDataBinding.<FragmentTextEditBinding>inflateInternal(inflater, 2131558602, null, false, component);
  }

  @NonNull
  public static FragmentTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root. When it is false, a non-null root only
    // supplies layout parameters to the inflated root.
    return ViewDataBinding.<FragmentTextEditBinding>inflateInternal(inflater, 2131558602, root, attachToRoot, component);
  }

  public static FragmentTextEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as the inflate methods, so the binding found or created for the view
    // belongs to this layout. The result is then cast to this type.
    return (FragmentTextEditBinding)bind(component, view, 2131558602);
  }
}
