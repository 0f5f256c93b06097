package com.quatalio.mars.views.notify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quatalio.mars.databinding.ViewTrumpetQueueBinding;

/** The call screen's notice strip (layout/view_trumpet_queue); nothing queues notices on it yet. */
public class TrumpetQueueView extends FrameLayout {
    public TrumpetQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewTrumpetQueueBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
