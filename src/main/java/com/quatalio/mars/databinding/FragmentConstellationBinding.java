/*
 * Exposes eleven views of the constellation layout as final fields set once by the constructor:
 * six image views, two linear layouts, two text views and one plain View. The inflate overloads
 * create the view tree from one layout id, and bind wraps an existing root. The short overloads
 * add the default binding component and delegate, so each path ends in ViewDataBinding with that
 * same id. The layout declares no variables, leaving the binding as a typed view holder.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/fragment_constellation.xml.
 */
public abstract class FragmentConstellationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout constellationImgLayout;

  @NonNull
  public final ImageView currentConstellationImg;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivTop;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final TextView tvCount;

  /**
   * Parameters follow the field declaration order; the subclass passes views it resolved from its
   * slot array.
   */
  public FragmentConstellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout constellationImgLayout, ImageView currentConstellationImg, ImageView ivAnchor,
      ImageView ivBottom, ImageView ivMiddle, ImageView ivMine, ImageView ivTop,
      View spaceStatusBar, TextView startBtn, LinearLayout startLayout, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constellationImgLayout = constellationImgLayout;
    this.currentConstellationImg = currentConstellationImg;
    this.ivAnchor = ivAnchor;
    this.ivBottom = ivBottom;
    this.ivMiddle = ivMiddle;
    this.ivMine = ivMine;
    this.ivTop = ivTop;
    this.spaceStatusBar = spaceStatusBar;
    this.startBtn = startBtn;
    this.startLayout = startLayout;
    this.tvCount = tvCount;
  }

  @NonNull
  public static FragmentConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<FragmentConstellationBinding>inflateInternal(inflater, 2131558577, null, false, component);
  }

  @NonNull
  public static FragmentConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the root is added to root; when it is false, root only provides
    // layout params.
    return ViewDataBinding.<FragmentConstellationBinding>inflateInternal(inflater, 2131558577, root, attachToRoot, component);
  }

  public static FragmentConstellationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConstellationBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class with this layout's id and narrows the result.
    return (FragmentConstellationBinding)bind(component, view, 2131558577);
  }
}
