/*
 * Builds a date-only wheel picker in this layout. Construction inflates the layout, makes its
 * container transparent and hands it to a non-cyclic WheelTime. The selectable range runs from
 * eighty years before the current clock to eighteen years before it, and the wheels start on a
 * fixed default date before styling is applied.
 */
package com.quatalio.mars.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;
import com.quatalio.mars.R;

import java.util.Calendar;

import app.util.ResourceUtils;

import com.bigkoo.pickerview.view.WheelTime;

public final class TimePickerView extends LinearLayout {
    /**
     * Public so callers can read the chosen date or restyle the wheels; it is set by initPicker
     * during construction.
     */
    public WheelTime picker;

    /**
     * Both constructors run initView, so picker is ready once construction returns.
     */
    public TimePickerView(Context context,AttributeSet set){
        super(context,set);
        initView(context);
    }

    public TimePickerView(Context context,AttributeSet set,int defStyleAttr){
        super(context,set,defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_time_picker,this);
        LinearLayout timePickerView = findViewById(R.id.ll_timePicker);
        timePickerView.setBackgroundColor(ResourceUtils.getColor(android.R.color.transparent));
        initPicker(timePickerView);
    }

    public final void initPicker(LinearLayout timePickerView){
        // Of the six flags, only the first three wheels are enabled; the last three stay off.
        picker = new WheelTime(timePickerView,new boolean[]{true,true,true,false,false,false},17,18);
        if(picker == null) return;
        picker.setCyclic(false);
        Calendar startDate = Calendar.getInstance();
        // For a current date D, the range runs from D minus 80 years to D minus 18 years, with the
        // same month and day at both ends.
        startDate.add(Calendar.YEAR,-80);
        Calendar endDateDate = Calendar.getInstance();
        endDateDate.add(Calendar.YEAR,-18);
        picker.setRangeDate(startDate,endDateDate);
       setDefaultDate();

        picker.setItemsVisible(5);
        picker.setDividerType(WheelView.DividerType.WRAP);
        picker.setTextColorOut(ResourceUtils.getColor(R.color.englishText));
        picker.setTextColorCenter(ResourceUtils.getColor(R.color.englishText));
        picker.setDividerColor(ResourceUtils.getColor(R.color.black));
        picker.setLineSpacingMultiplier(2.5f);
        picker.setCurved(false);
        picker.setTouchable(false);
    }

    public final void setDefaultDate(){
        Calendar defaultDate = Calendar.getInstance();
        // Calendar months count from zero, so month 5 is June; hour, minute and second keep the
        // current clock time and only reach the disabled wheels.
        defaultDate.set(1,1995);
        defaultDate.set(2,5);
        defaultDate.set(5,1);
        int year = defaultDate.get(1);
        int month = defaultDate.get(2);
        int day = defaultDate.get(5);
        int hour = defaultDate.get(11);
        int minute = defaultDate.get(12);
        int second = defaultDate.get(13);
        if(picker != null){
            picker.setDate(year,month,day,hour,minute,second);
        }

    }
}
