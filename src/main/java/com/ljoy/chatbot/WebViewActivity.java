/*
 * Opens one page named by the intent extras in a WebView with JavaScript on, holding itself in
 * ActivityHolder while alive.
 */
package com.ljoy.chatbot;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import chatbot.ui.list.ActivityHolder;

/**
 * A help centre page (GarriMexSdk.openUrl): the "url" extra in a web view; a form's data
 * ("reqData") is posted to it.
 */
public class WebViewActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHolder.setWebViewActivity(this);
        webView = new WebView(this);
        // A plain WebViewClient keeps followed links inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        if (title != null && !title.isEmpty()) {
            setTitle(title);
        }
        reloadPage();
    }

    public void reloadPage() {
        String url = getIntent().getStringExtra("url");
        String reqData = getIntent().getStringExtra("reqData");
        // Without a url extra nothing loads and the page stays blank.
        if (url == null) {
            return;
        }
        if (reqData != null && !reqData.isEmpty()) {
            // Non-empty reqData makes the load a POST with the string's bytes as body; otherwise a
            // plain GET.
            webView.postUrl(url, reqData.getBytes());
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if no newer instance has registered itself since.
        if (ActivityHolder.getWebViewActivity() == this) {
            ActivityHolder.setWebViewActivity(null);
        }
        super.onDestroy();
    }
}
