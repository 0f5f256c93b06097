/*
 * Builds the confirm card in code, whereas XPopup's own ConfirmPopupView inflates it from a layout
 * resource; getMaxWidth here is always 80% of the screen width, so a maximum width set in
 * popupInfo has no effect on this popup.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Replacement for XPopup's ConfirmPopupView (XPopup is not served): a centred card with a title,
 * a content text and cancel and confirm buttons. Confirm runs the confirm action, and either
 * button closes the popup.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence confirmText;
    private final CharSequence cancelText;
    private final Runnable confirmAction;
    private final boolean isCenterText;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                            CharSequence confirmText, CharSequence cancelText,
                            Runnable confirmAction, boolean isCenterText) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmAction = confirmAction;
        this.isCenterText = isCenterText;
    }

    @Override
    public int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        Context context = getContext();
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(popupInfo.cornerRadius * getResources().getDisplayMetrics().density);
        card.setBackground(background);
        card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int gravity = isCenterText ? Gravity.CENTER_HORIZONTAL : Gravity.START;

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setGravity(gravity);
        card.addView(titleView, new LinearLayout.LayoutParams(-1, -2));

        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setGravity(gravity);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        card.addView(contentView, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each button takes half the row, so a long cancel text can't push confirm out of it.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setText(confirmText);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmAction != null) {
                    confirmAction.run();
                }
                dismiss();
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        card.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        return card;
    }
}
