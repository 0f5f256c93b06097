package com.ljoy.chatbot.view;

public class ProcessImageView extends android.widget.ImageView {
 public ProcessImageView(android.content.Context c){super(c);}
}
