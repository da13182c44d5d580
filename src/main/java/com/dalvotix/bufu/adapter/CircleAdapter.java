/*
 * Renders each circle as a plain TextView coloured by its selected flag. A tap rewrites the flag
 * of every item so that only the tapped circle stays selected, then redraws the grid.
 * getSelectedId scans the same flags to find the chosen circle.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.bean.BasicInfoCircleBean;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.List;

/**
 * Grid of the circles a new video can be published to. One circle is selected at a time; a tap
 * selects the tapped one.
 */
public class CircleAdapter extends ItemListAdapter<BasicInfoCircleBean> {

    public CircleAdapter(Context context, List<BasicInfoCircleBean> circles) {
        super(context, circles);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a new row gets its centring, single line and
        // fixed 32dp height.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(context, 32.0F)));
        }
        final BasicInfoCircleBean circle = getItem(position);
        view.setText(circle.getTitle());
        view.setTextColor(circle.selected ? Color.WHITE : Color.DKGRAY);
        view.setBackgroundColor(circle.selected ? Color.parseColor("#FF5A5F") : Color.parseColor("#EEEEEE"));
        // The listener is set again on every bind, so a recycled row always selects the circle it
        // currently shows, not the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BasicInfoCircleBean item : items) {
                    // The comparison is by reference, so a different bean with equal contents is
                    // cleared like any other.
                    item.selected = item == circle;
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /** Id of the selected circle, 0 when none is selected. */
    public long getSelectedId() {
        // Returns the first selected circle found; before any tap, the result depends on the flags
        // the beans arrived with.
        for (BasicInfoCircleBean circle : items) {
            if (circle.selected) {
                return circle.getId();
            }
        }
        return 0;
    }
}
