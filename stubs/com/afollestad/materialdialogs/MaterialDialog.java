/*
 * The Builder only records settings, and the constructor turns them into an AlertDialog body,
 * using the custom view first, else the progress row, else the plain message, and adds a button
 * for each text given. Button colours, click callbacks and the background colour wait for onShow,
 * because AlertDialog's getButton gives null until the dialog has been shown.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Replacement for Material Dialogs 0.9.x's MaterialDialog and its Builder (the served 0.9.x is
 * built on the old support library), over android.app.AlertDialog, with only what the app calls:
 * a content text, an indeterminate progress, a custom view, up to three buttons with colours and
 * callbacks, and the cancel settings. A button runs its callback and leaves dismissing to it.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private View customView;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.customViewRes != 0) {
            customView = LayoutInflater.from(builder.context).inflate(builder.customViewRes, null);
            setView(customView);
        } else if (builder.progress) {
            LinearLayout row = new LinearLayout(builder.context);
            int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            // Only an indeterminate progress is asked for, so the bar always spins.
            ProgressBar bar = new ProgressBar(builder.context);
            bar.setIndeterminate(true);
            row.addView(bar);
            TextView text = new TextView(builder.context);
            text.setPadding(pad, 0, 0, 0);
            text.setText(builder.content);
            row.addView(text);
            setView(row);
        } else if (builder.content != null) {
            setMessage(builder.content);
        }
        addButton(BUTTON_POSITIVE, builder.positiveText);
        addButton(BUTTON_NEGATIVE, builder.negativeText);
        addButton(BUTTON_NEUTRAL, builder.neutralText);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (builder.backgroundColor != null && getWindow() != null) {
                    getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
                }
                // AlertDialog would dismiss on any button; each callback decides that instead.
                bindButton(BUTTON_POSITIVE, builder.positiveColor, builder.onPositive, DialogAction.POSITIVE);
                bindButton(BUTTON_NEGATIVE, builder.negativeColor, builder.onNegative, DialogAction.NEGATIVE);
                bindButton(BUTTON_NEUTRAL, builder.neutralColor, builder.onNeutral, DialogAction.NEUTRAL);
            }
        });
    }

    private void addButton(int which, CharSequence text) {
        if (text != null) {
            setButton(which, text, (OnClickListener) null);
        }
    }

    private void bindButton(int which, Integer color, SingleButtonCallback callback, DialogAction action) {
        Button button = getButton(which);
        if (button == null) {
            return;
        }
        if (color != null) {
            button.setTextColor(color);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, action);
                }
            }
        });
    }

    public final View getCustomView() {
        return customView;
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence content;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected boolean progress;
        protected int customViewRes;
        protected Integer backgroundColor;
        protected CharSequence positiveText, negativeText, neutralText;
        protected Integer positiveColor, negativeColor, neutralColor;
        protected SingleButtonCallback onPositive, onNegative, onNeutral;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** Shows a spinning progress beside the content. */
        public Builder progress(boolean indeterminate, int max) {
            // Both arguments are ignored here, so the bar always spins, whereas the library shows
            // a determinate bar up to max when indeterminate is false.
            this.progress = true;
            return this;
        }

        /** Inflates the layout as the dialog's body; wrapInScrollView is not acted on. */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder neutralText(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder neutralColor(int color) {
            this.neutralColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            this.onNeutral = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
