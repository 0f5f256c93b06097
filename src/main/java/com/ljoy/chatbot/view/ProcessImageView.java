package com.ljoy.chatbot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture being uploaded in the chat: the picture, darkened above the uploaded share, with the
 * percentage written over it until the upload ends.
 */
public class ProcessImageView extends ImageView {
    private final Paint shade = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int progress = 100;
    public String label = "";

    public ProcessImageView(Context context) {
        this(context, null);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.argb(128, 0, 0, 0));
        text.setColor(Color.WHITE);
        text.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** progress in percent; label is written over the picture (e.g. "45%"), "" for none. */
    public void setProgress(int progress, String label) {
        this.progress = progress;
        this.label = label == null ? "" : label;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 100) {
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - progress) / 100f, shade);
            canvas.drawText(label, getWidth() / 2f, getHeight() / 2f, text);
        }
    }
}
