/*
 * Abstract base that holds the ten view references of one layout as final public fields and offers
 * static bind and inflate entry points. Every overload funnels into either bind(component, view,
 * id) or inflateInternal with the same layout id. Where the caller gives no component, it fills in
 * DataBindingUtil.getDefaultComponent. PopBecomeVipBindingImpl finds the views in the inflated
 * tree and passes them up through the constructor.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.shapeofview.shapes.ArcView;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.lihang.ShadowLayout;
import com.youth.banner.Banner;

public abstract class PopBecomeVipBinding extends ViewDataBinding {
  @NonNull
  public final ArcView avTop;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundRectView content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView sp3;

  @NonNull
  public final Space spContentTop;

  @NonNull
  public final RecyclerView subItem;

  @NonNull
  public final ShadowLayout tvContinue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vipNotify;

  /**
   * The local field count goes straight to ViewDataBinding. The views are stored exactly as
   * passed, so argument order must match the field order; three TextView parameters mean a swap
   * still compiles but binds the wrong view.
   */
  public PopBecomeVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcView avTop, Banner banner, RoundRectView content, ImageView ivClose, TextView sp3,
      Space spContentTop, RecyclerView subItem, ShadowLayout tvContinue, TextView tvTitle,
      TextView vipNotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avTop = avTop;
    this.banner = banner;
    this.content = content;
    this.ivClose = ivClose;
    this.sp3 = sp3;
    this.spContentTop = spContentTop;
    this.subItem = subItem;
    this.tvContinue = tvContinue;
    this.tvTitle = tvTitle;
    this.vipNotify = vipNotify;
  }

  /**
   * Binds a view that is already inflated, using the default component, by delegating to the
   * two-argument overload.
   */
  public static PopBecomeVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopBecomeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopBecomeVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same int as every inflate overload, so bind and inflate agree on which layout they
    // handle.
    return (PopBecomeVipBinding)bind(component, view, 2131558820);
  }

  @Deprecated
  @NonNull
  public static PopBecomeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot unchanged together with the shared layout id.
    return (PopBecomeVipBinding)inflateInternal(inflater, 2131558820, root, attachToRoot, component);
  }

  @NonNull
  public static PopBecomeVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: no parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopBecomeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return (PopBecomeVipBinding)inflateInternal(inflater, 2131558820, null, false, component);
  }
}
