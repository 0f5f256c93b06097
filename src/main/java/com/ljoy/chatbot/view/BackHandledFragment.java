package com.ljoy.chatbot.view;

public class BackHandledFragment extends android.app.Fragment {
}
