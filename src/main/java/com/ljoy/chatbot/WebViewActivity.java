package com.ljoy.chatbot;

public class WebViewActivity extends android.app.Activity {
}
