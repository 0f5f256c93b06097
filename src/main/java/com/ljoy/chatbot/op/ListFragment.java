package com.ljoy.chatbot.op;

public class ListFragment extends android.app.Fragment {
}
