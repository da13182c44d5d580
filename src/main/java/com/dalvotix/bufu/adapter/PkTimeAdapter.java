/*
 * Formats each selectable PK span as one centred 44dp row. Its start and end times are shown in
 * month-day hour-minute form, joined by a dash.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.results.PkSelectTimeResult;
import com.dalvotix.bufu.tools.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The PK time spans to pick from, one row each ("start - end").
 */
public class PkTimeAdapter extends ItemListAdapter<PkSelectTimeResult.PkSelectTime> {

    /**
     * Pattern "MM-dd HH:mm" in the China locale, using the device's default time zone; this one
     * instance formats every row.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public PkTimeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(context, 44.0F)));
        }
        PkSelectTimeResult.PkSelectTime time = getItem(position);
        // Each time value is passed to new Date, which reads it as milliseconds since the epoch.
        row.setText(format.format(new Date(time.getStartTime())) + " - " + format.format(new Date(time.getEndTime())));
        return row;
    }
}
