/*
 * Shows a bottom dialog with year, month and day wheels for picking a date up to today.
 * setSelectedDate may run before the first show; onCreate then builds the wheels at that date or
 * at today, and a shared change listener on the year and month wheels calls updateWheels to trim
 * dates after today and fit the day range to the month. Wheels use zero-based indexes: a year
 * index is an offset from minYear, and month and day indexes are one less than the calendar
 * values. OK reports the date to OnDateSelectedListener; either button dismisses.
 */
package com.dalvotix.bufu.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.wheel.OnWheelChangedListener;
import com.dalvotix.bufu.widget.wheel.WheelView;
import com.dalvotix.bufu.widget.wheel.adapter.ArrayWheelAdapter;
import com.dalvotix.bufu.widget.wheel.adapter.NumericWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WheelDatePickerDialog extends Dialog implements View.OnClickListener {

    private WheelView monthWheel;
    private WheelView yearWheel;
    private WheelView dayWheel;
    private TextView okButton;
    private TextView cancelButton;
    private int textSize = 19;
    /**
     * maxYear, maxMonth and maxDay are wheel indexes of today, not calendar values: maxYear is
     * always 120, maxMonth is the zero-based month and maxDay the day of month minus one.
     */
    private int maxYear;
    private int maxMonth;
    private int maxDay;

    private int textColor;
    private OnDateSelectedListener dateListener;
    private String[] monthNames = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    /**
     * Set by setSelectedDate; zero means no date was given.
     */
    private int selectedYear,selectedMonth,selectedDay;

    public WheelDatePickerDialog(Context context) {
        super(context, R.style.dialog_from_buttom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_datepicker);
         okButton = (TextView) findViewById(R.id.mOK);
         okButton.setOnClickListener(this);

        cancelButton = (TextView) findViewById(R.id.mCancel);
        cancelButton.setOnClickListener(this);

        textColor = getContext().getResources().getColor(R.color.gray727171);
        monthWheel = (WheelView) findViewById(R.id.month);
        yearWheel = (WheelView) findViewById(R.id.year);
        dayWheel = (WheelView) findViewById(R.id.day);
        OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateWheels(yearWheel, monthWheel, dayWheel);
            }
        };

        Calendar calendar = Calendar.getInstance();
        // The year wheel covers the 120 years before the current one plus the current year.
        // Example: on the 15th of the sixth month, maxMonth is 5 and maxDay is 14.
        minYear = calendar.get(Calendar.YEAR) - 120;
        maxYear = calendar.get(Calendar.YEAR) - minYear;
        maxMonth = calendar.get(Calendar.MONTH);
        maxDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;

        int curYear = maxYear;
        int curMonth = maxMonth;
        int curDay = maxDay;


        // Any zero field means no date was parsed, so the wheels start at today. Example: a
        // selected year of minYear + 30 gives year index 30.
        if (selectedYear!=0&&selectedMonth!=0&&selectedDay!=0){

            curYear = selectedYear-minYear;
            curMonth = selectedMonth-1;
            curDay = selectedDay-1;

        }

        ConditionalLogger.print("测试","mYear="+selectedYear+";mMonth="+selectedMonth+";mDay="+selectedDay);
        ConditionalLogger.print("测试","curYear="+curYear+";curMonth="+curMonth+";curDay="+curDay);

        yearWheel.setViewAdapter(new RangeWheelAdapter(getContext(), minYear, calendar.get(Calendar.YEAR),curYear));
        yearWheel.addChangingListener(wheelChangedListener);
        yearWheel.setCurrentItem(curYear);

        monthWheel.setViewAdapter(new StringWheelAdapter(getContext(), monthNames,curMonth));
        monthWheel.setCurrentItem(curMonth);
        monthWheel.addChangingListener(wheelChangedListener);

        // The day wheel gets no change listener, so turning it triggers no update.
        dayWheel.setViewAdapter(new RangeWheelAdapter(getContext(), 1, 31,curDay));
        dayWheel.setCurrentItem(curDay);
        // Runs once here so the first month and day ranges already stop at today and match the
        // month length.
        updateWheels(yearWheel, monthWheel, dayWheel);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener dateListener) {
        this.dateListener = dateListener;
    }

    @Override
    public void show() {
        // The attributes are applied to the shown window: full screen width, pinned to the bottom.
        super.show();
        WindowManager.LayoutParams window_manager_params = getWindow().getAttributes();
        window_manager_params.width = DensityUtils.getScreenWidth(getContext());
        window_manager_params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(window_manager_params);
        getWindow().setWindowAnimations(R.style.DialogWindowAnim);
    }

    /**
     * Must be called before the dialog is first shown, because onCreate reads the selected fields
     * once. Expects yyyy-MM-dd; a null or empty string is ignored, and a parse failure keeps the
     * earlier fields.
     */
    public void setSelectedDate(String current_date){

        if (!TextUtils.isEmpty(current_date)){

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

            try {

                Date parse = simpleDateFormat.parse(current_date);
                ConditionalLogger.print("测试",parse.toString());
                // Date.getYear counts from 1900 and getMonth from 0, so both are shifted to
                // calendar values; getDate is already the day of month.
                selectedYear = parse.getYear()+1900;
                selectedMonth = parse.getMonth()+1;
                selectedDay = parse.getDate();

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Labels styled with the dialog's text size and color in a sans-serif typeface; getItem
     * records the index being drawn before delegating.
     */
    private class StringWheelAdapter extends ArrayWheelAdapter<String> {
        int currentPosition;
        int selectedIndex;

        public StringWheelAdapter(Context context, String[] items, int index) {
            super(context, items);
            selectedIndex = index;
            setTextSize(textSize);
            setTextColor(textColor);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentPosition == selectedIndex) {
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            currentPosition = index;
            return super.getItem(index, convertView, parent);
        }
    }

    /**
     * Same styling for number ranges, used for years and days.
     */
    private class RangeWheelAdapter extends NumericWheelAdapter {
        int currentPosition;
        int selectedIndex;

        public RangeWheelAdapter(Context context, int start, int end, int index) {
            super(context, start, end);
            selectedIndex = index;
            setTextSize(textSize);
            setTextColor(textColor);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentPosition == selectedIndex) {
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            currentPosition = index;
            return super.getItem(index, convertView, parent);
        }
    }

    /**
     * On the current year, the month list is cut to months up to today and the month index clamped
     * into it; if that lands on the current month, the day list is cut to days up to today. Other
     * years show all twelve months. Example: with maxMonth 5, month index 9 becomes 5.
     */
    private void updateWheels(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        if (yearWheel.getCurrentItem() == maxYear) {
            String[] months = new String[maxMonth + 1];
            System.arraycopy(monthNames, 0, months, 0, months.length);
            int minMonth = Math.min(maxMonth, monthWheel.getCurrentItem());
            this.monthWheel.setViewAdapter(new StringWheelAdapter(getContext(), months, minMonth));
            this.monthWheel.setCurrentItem(minMonth, true);
            ConditionalLogger.print("测试","设置="+monthWheel.getCurrentItem()+";"+maxMonth);
            if (monthWheel.getCurrentItem() == maxMonth) {
                int minDay = Math.min(maxDay + 1, dayWheel.getCurrentItem() + 1);
                dayWheel.setViewAdapter(new RangeWheelAdapter(getContext(), 1, maxDay + 1, minDay));
                dayWheel.setCurrentItem(minDay - 1, true);
            }
        } else {
            this.monthWheel.setViewAdapter(new StringWheelAdapter(getContext(), monthNames, monthWheel.getCurrentItem()));
            this.monthWheel.setCurrentItem(monthWheel.getCurrentItem(), true);
        }

        // The current year and month already got their day range above, so updateDays is skipped
        // to keep the cut at today.
        if (yearWheel.getCurrentItem() == maxYear && monthWheel.getCurrentItem() == maxMonth) {

        } else {
            updateDays(yearWheel, monthWheel, dayWheel);

        }
    }

    /**
     * Day 1 is set before year and month so a later day cannot roll into the next month, and
     * getActualMaximum then counts leap years. Example: February of a non-leap year gives 28 days,
     * so day index 30 is clamped to day 28, index 27.
     */
    private void updateDays(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, minYear + yearWheel.getCurrentItem());
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());

        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = Math.min(maxDays, dayWheel.getCurrentItem() + 1);
        dayWheel.setViewAdapter(new RangeWheelAdapter(getContext(), 1, maxDays, minDay));
        dayWheel.setCurrentItem(minDay - 1, true);
    }

    /**
     * Year for wheel index 0: the current year minus 120, set in onCreate.
     */
    private int minYear;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mOK:

                if (dateListener != null) {
                    // Turns indexes back into calendar values: minYear plus the year offset, month
                    // and day plus one.
                    dateListener.onDateSelected(minYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
                }

                break;
            default:
                break;
        }
        // Reached for every click, so both OK and cancel close the dialog.
        dismiss();
    }

    public interface OnDateSelectedListener {

        public void onDateSelected(int year, int month, int day);
    }
}
