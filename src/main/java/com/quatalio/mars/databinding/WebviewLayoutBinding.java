/*
 * Exposes a page made of a ProgressBar and a WebView as final fields, filled once by the
 * subclass's constructor from its id lookup. The inflate and bind overloads all resolve to one
 * layout id. The overloads without a component argument pass DataBindingUtil's default component
 * to the deprecated forms. Callers use pbProgress and wvContent directly, because the layout binds
 * no variables.
 */
package com.quatalio.mars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/webview_layout.xml.
 */
public abstract class WebviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final WebView wvContent;

  /**
   * pbProgress and wvContent are stored as given and hold the views of the inflated tree for the
   * binding's lifetime.
   */
  public WebviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbProgress, WebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbProgress = pbProgress;
    this.wvContent = wvContent;
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which passes no parent and does not attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebviewLayoutBinding>inflateInternal(inflater, 2131558968, null, false, component);
  }

  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<WebviewLayoutBinding>inflateInternal(inflater, 2131558968, root, attachToRoot, component);
  }

  public static WebviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (WebviewLayoutBinding)bind(component, view, 2131558968);
  }
}
