package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Replacement for Android-PickerView's TimePickerView (not served): a dialog at the bottom of the
 * screen with a title bar (cancel, title, confirm) over a WheelTime. Confirm hands the chosen
 * moment to the builder's OnTimeSelectListener and closes; cancel closes. A text colour that is its
 * background's own colour is drawn in black or white instead, whichever reads on that background.
 */
public class TimePickerView {
    private final Dialog dialog;
    private final WheelTime wheelTime;

    public TimePickerView(TimePickerBuilder builder) {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        int pad = (int) (12 * builder.context.getResources().getDisplayMetrics().density);

        LinearLayout titleBar = new LinearLayout(builder.context);
        titleBar.setBackgroundColor(builder.titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(builder, builder.cancelText, builder.cancelColor, pad);
        TextView title = button(builder, builder.titleText, builder.titleColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(builder, builder.submitText, builder.submitColor, pad);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(builder.context);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelTime = new WheelTime(wheels, builder.type, Gravity.CENTER, builder.textSize);
        wheelTime.setCyclic(builder.cyclic);
        wheelTime.setTextColorCenter(readable(builder.textColorCenter, builder.bgColor));
        wheelTime.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
        wheelTime.setItemsVisible(builder.itemVisibleCount);
        wheelTime.setLabels(builder.labels);
        wheelTime.setRangeDate(builder.startDate, builder.endDate);
        if (builder.date != null) {
            setDate(builder.date);
        }

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onTimeSelect(wheelTime.getTime(), v);
            }
            dialog.dismiss();
        });
        dialog.setContentView(root);
    }

    private static TextView button(TimePickerBuilder builder, String text, int color, int pad) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(readable(color, builder.titleBgColor));
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /**
     * A text colour equal to its background is swapped here for black or white, chosen by the
     * background's luminance, whereas Android-PickerView applies the given colour unchanged. For
     * example, white text on a white title bar has luminance 1, above 0.5, so it is drawn in
     * black.
     */
    private static int readable(int color, int background) {
        return color != background ? color : Color.luminance(background) > 0.5f ? Color.BLACK : Color.WHITE;
    }

    public void setDate(Calendar date) {
        wheelTime.setDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
    }

    /**
     * The picker is shown as a Dialog pinned to the bottom of the window, with no slide-in
     * animation. By default, Android-PickerView instead adds its view to the activity's decor view
     * and animates it in from the bottom.
     */
    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
