package com.ljoy.chatbot.op;

public class ChatMainFragment extends android.app.Fragment {
}
