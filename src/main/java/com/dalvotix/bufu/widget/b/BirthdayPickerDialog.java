/*
 * Bottom-sheet dialog with year, month and day wheels for choosing a birthday string joined with
 * dashes. The constructor must run initViews, initData and bindListeners in that order. The wheels
 * are looked up first. initData then fills the year and month lists and places the wheels on the
 * given birthday, and only after that are the scroll listeners added. Each finished year or month
 * scroll rebuilds the day list for that month. The package-visible fields are shared with
 * DateConfirmClickListener, which reads and sets them when OK is pressed.
 */
package com.dalvotix.bufu.widget.b;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;
import com.dalvotix.bufu.widget.wheel.OnWheelScrollListener;
import com.dalvotix.bufu.widget.wheel.WheelView;
import com.dalvotix.bufu.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdayPickerDialog extends BaseDialog {

    private WheelView yearWheel;
    private WheelView monthWheel;
    WheelView dayWheel;
    private TextView okButton;
    private TextView cancelButton;

    private List<String> years;
    private List<String> months;
    /**
     * Filled in place by updateDays; the confirm listener compares the day wheel's index against
     * its size.
     */
    List<String> days;
    /**
     * The current selection as strings. Values taken from the lists are zero-padded, while those
     * split from the birthday argument keep the form they came in.
     */
    String year,month,day;
    private String birthday;
    OnDateSelectedListener callback;


    public BirthdayPickerDialog(Context context,String birthday,OnDateSelectedListener callback){
        super(context);
        this.birthday=birthday;
        this.callback=callback;
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_date_picker,null);
        setContentView(view);

        yearWheel= (WheelView) view.findViewById(R.id.yearWheel);
        monthWheel= (WheelView) view.findViewById(R.id.monthWheel);
        dayWheel= (WheelView) view.findViewById(R.id.dayWheel);
        okButton= (TextView) view.findViewById(R.id.mOK);
        cancelButton= (TextView) view.findViewById(R.id.mCancel);

    }

    private void initData() {
        Calendar calendar= Calendar.getInstance();
        int year=calendar.get(Calendar.YEAR);
        initYears(year);
        yearWheel.setViewAdapter(new StringAdapter(getContext(),years));
        monthWheel.setViewAdapter(new StringAdapter(getContext(),months));
        // A birthday with only a year, or only a year and a month, defaults the missing parts to
        // 1. For example, a two-part value gets day 1.
        String[]ymd=birthday.split("-");
        switch (ymd.length){
            case 1:
                this.year=ymd[0];
                this.month="1";
                this.day="1";
                break;
            case 2:
                this.year=ymd[0];
                this.month=ymd[1];
                this.day="1";
                break;
            case 3:
                this.year=ymd[0];
                this.month=ymd[1];
                this.day=ymd[2];
                break;
        }
        // The year list runs downward from the current year, so the index is the current year
        // minus the chosen year; thirty years back is index 30. Month "05" parses to 5 and sits at
        // index 4.
        yearWheel.setCurrentItem(year-Integer.parseInt(this.year));
        monthWheel.setCurrentItem(Integer.parseInt(this.month)-1);
        updateDays(this.year,this.month,this.day);
    }

    private void initYears(int year){
        years=new ArrayList<String>();
        months=new ArrayList<String>();
        days=new ArrayList<String>();
        // Years are listed from the current year down to 1961; the bound 1960 itself is excluded.
        while (year>1960){
            years.add(String.valueOf(year));
            year--;
        }
        for(int i=1;i<=12;i++){
            if(i<10){
                months.add("0"+i);
            }else {
                months.add(""+i);
            }
        }
    }

    /**
     * Rebuilds days as 01..dayCount for the given year and month and installs a fresh adapter. A
     * null day leaves the day wheel's index as it was, and day "05" selects index 4.
     */
    private void updateDays(String year,String month,String day){
        int dayCount=DateUtils.getDaysInMonth(Integer.parseInt(year),Integer.parseInt(month));
        days.clear();
        for(int i=1;i<=dayCount;i++){
            if(i<10){
                days.add("0"+i);
            }else {
                days.add(""+i);
            }
        }
        StringAdapter dayAdapter=new StringAdapter(getContext(),days);
        dayWheel.setViewAdapter(dayAdapter);
        if(day!=null){
            dayWheel.setCurrentItem(Integer.parseInt(day)-1);
        }
    }


    private void bindListeners(){
        cancelButton.setOnClickListener(DateCancelClickListener.create(this));
        okButton.setOnClickListener(DateConfirmClickListener.create(this));
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The year is read again from the list and the day list is recomputed with the
                // current month, so the day count follows the newly chosen year.
                year=years.get((yearWheel.getCurrentItem()));
                updateDays(year,month,null);
            }
        });
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Same as the year wheel, but with the new month.
                month=months.get((monthWheel.getCurrentItem()));
                updateDays(year,month,null);
            }
        });

    }

    class  StringAdapter extends AbstractWheelTextAdapter{
        private List<String>items;

        /**
         * Keeps the given list itself rather than a copy, so the days list that updateDays refills
         * is the same list the confirm listener reads.
         */
        protected StringAdapter(Context context,List<String>items) {
            super(context);
            this.items=items;
            setTextSize(19);
            setTextColor(BirthdayPickerDialog.this.getContext().getResources().getColor(R.color.gray727171));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        dialogParams.width = DensityUtils.getScreenWidth(getContext());
        dialogParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(dialogParams);
        getWindow().setWindowAnimations(R.style.DialogWindowAnim);

    }


    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }
}
