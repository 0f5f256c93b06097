package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Replacement for Android-PickerView's WheelTime (contrarywind/bigkoo; not served): puts six
 * WheelViews (year, month, day, hour, minute, second) side by side into the given layout, shows
 * those the type flags ask for, keeps the month and day wheels within the range date and the
 * month's length, and reads the chosen moment back with getTime().
 */
public class WheelTime {
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final WheelView[] wheels = new WheelView[6];
    private final Range[] ranges = new Range[6];
    private Calendar startDate;
    private Calendar endDate;

    public WheelTime(LinearLayout view, boolean[] type, int gravity, int textSize) {
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(gravity);
        Calendar now = Calendar.getInstance();
        startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1, 0, 0, 0);
        endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31, 23, 59, 59);
        for (int i = 0; i < wheels.length; i++) {
            // Each wheel is created here and added to the given layout. Android-PickerView instead
            // looks up six WheelViews that already exist in its inflated layout.
            WheelView wheel = new WheelView(view.getContext());
            wheel.setTextSize(textSize);
            wheel.setVisibility(type != null && i < type.length && type[i] ? WheelView.VISIBLE : WheelView.GONE);
            final int column = i;
            wheel.setOnItemSelectedListener(index -> onColumnChanged(column));
            view.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    public void setRangeDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            this.startDate = (Calendar) startDate.clone();
        }
        if (endDate != null) {
            this.endDate = (Calendar) endDate.clone();
        }
        Date current = getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(current);
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    /** month is zero-based, as in Calendar; a moment outside the range is moved to its edge. */
    public void setDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1, hour, minute, second);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (calendar.before(startDate)) {
            calendar = (Calendar) startDate.clone();
        } else if (calendar.after(endDate)) {
            calendar = (Calendar) endDate.clone();
        }
        setColumn(YEAR, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR), calendar.get(Calendar.YEAR));
        updateMonthAndDay(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        setColumn(HOUR, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        setColumn(MINUTE, 0, 59, calendar.get(Calendar.MINUTE));
        setColumn(SECOND, 0, 59, calendar.get(Calendar.SECOND));
    }

    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(YEAR), value(MONTH) - 1, value(DAY), value(HOUR), value(MINUTE), value(SECOND));
        return calendar.getTime();
    }

    private int value(int column) {
        return ranges[column] != null ? ranges[column].start + wheels[column].getCurrentItem() : 0;
    }

    private void setColumn(int column, int start, int end, int value) {
        Range range = new Range(start, Math.max(start, end));
        ranges[column] = range;
        wheels[column].setAdapter(range);
        wheels[column].setCurrentItem(value - range.start);
    }

    private void onColumnChanged(int column) {
        if (column == YEAR || column == MONTH) {
            updateMonthAndDay(value(MONTH), value(DAY));
        }
    }

    /** Month (1 to 12) and day limits follow the chosen year and the range's edges. */
    private void updateMonthAndDay(int month, int day) {
        int year = value(YEAR);
        int firstMonth = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(firstMonth, Math.min(month, lastMonth));
        setColumn(MONTH, firstMonth, lastMonth, month);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int firstDay = 1;
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH) + 1) {
            firstDay = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH) + 1) {
            lastDay = endDate.get(Calendar.DAY_OF_MONTH);
        }
        setColumn(DAY, firstDay, lastDay, Math.max(firstDay, Math.min(day, lastDay)));
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setItemsVisible(int count) {
        for (WheelView wheel : wheels) {
            wheel.setItemsVisibleCount(count);
        }
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        for (WheelView wheel : wheels) {
            wheel.setDividerType(dividerType);
        }
    }

    public void setTextColorOut(int color) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorOut(color);
        }
    }

    public void setTextColorCenter(int color) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorCenter(color);
        }
    }

    public void setDividerColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setDividerColor(color);
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        for (WheelView wheel : wheels) {
            wheel.setLineSpacingMultiplier(multiplier);
        }
    }

    /** The wheels of this replacement are always drawn flat, curved or not. */
    public void setCurved(boolean curved) {
    }

    /** When false, dragging no longer turns the wheels. */
    public void setTouchable(boolean touchable) {
        for (WheelView wheel : wheels) {
            wheel.setEnabled(touchable);
        }
    }

    /** Text after each column's items, in column order. */
    public void setLabels(String... labels) {
        for (int i = 0; i < wheels.length && i < labels.length; i++) {
            wheels[i].setLabel(labels[i]);
        }
    }

    private static final class Range implements WheelAdapter {
        final int start;
        final int end;

        Range(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public Object getItem(int index) {
            return start + index;
        }

        @Override
        public int getItemsCount() {
            return end - start + 1;
        }
    }
}
