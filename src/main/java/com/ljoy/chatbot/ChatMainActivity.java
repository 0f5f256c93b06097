package com.ljoy.chatbot;

public class ChatMainActivity extends android.app.Activity {
}
