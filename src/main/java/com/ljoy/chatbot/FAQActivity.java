package com.ljoy.chatbot;

public class FAQActivity extends android.app.Activity {
}
