/*
 * Loads the payment page and exposes itself to the page's JavaScript as "callback", so page script
 * can call finishPayment or handlePaymentResult, each forwarded to the current
 * PaymentResultListener. The listener is set by newInstance and replaced in onAttach when the host
 * context implements the interface; onDetach removes the bridge and clears the listener, after
 * which page calls are ignored.
 */
package com.quatalio.mars.module.billing.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.quatalio.mars.base.WebFragment;

import app.base.mvp.ViewMarker;

import payment.PaymentResultListener;

public final class WebPaymentFragment extends WebFragment<ViewMarker> {
    public static final WebPaymentFragment.Factory Companion = new WebPaymentFragment.Factory();
    private PaymentResultListener resultListener;

    /**
     * Runs on a WebView background thread, not the main thread; the null check covers calls after
     * onDetach.
     */
    @JavascriptInterface
    public final void finishPayment() {
        PaymentResultListener listener = this.resultListener;
        if (listener != null) {
            listener.finishPayment();
        }

    }

    public final PaymentResultListener getResultListener() {
        return this.resultListener;
    }

    @JavascriptInterface
    public final void handlePaymentResult(boolean success) {
        PaymentResultListener listener = this.resultListener;
        if (listener != null) {
            listener.handlePaymentResult(success);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PaymentResultListener) {
            this.resultListener = (PaymentResultListener) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.getLayoutBinding().wvContent.removeJavascriptInterface("callback");
        this.resultListener = null;
    }

    public final void setResultListener(PaymentResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    @SuppressLint({"JavascriptInterface"})
    public void setUpWebView(WebView webView) {
        super.setUpWebView(webView);
        // The name must match the one removed in onDetach.
        webView.addJavascriptInterface(this, "callback");
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * The listener is set on the instance, not in the arguments, so a re-created fragment
         * relies on onAttach to get it back from its host.
         */
        public final WebPaymentFragment newInstance(String url, boolean showProgress, PaymentResultListener listener) {
            Bundle bd = new Bundle();
            bd.putString("web_url", url);
            bd.putBoolean("show_progress", showProgress);
            WebPaymentFragment fragment = new WebPaymentFragment();
            fragment.setResultListener(listener);
            fragment.setArguments(bd);
            return fragment;
        }
    }
}
