/*
 * Binds each topic to a padded, vertically centred TextView row whose text is "#" followed by the
 * topic id; for example, id 42 shows as "#42".
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.results.IndexResult;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.List;

/**
 * Topics of the home circle list, one row each; the list is the fragment's own.
 */
public class HomeCircleAdapter extends ItemListAdapter<IndexResult.IndexTopicBean> {

    public HomeCircleAdapter(Context context, List<IndexResult.IndexTopicBean> topics) {
        super(context, topics);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        // Only a fresh row gets padding and layout params; a recycled convertView already has
        // them, so binding just resets the text.
        if (row == null) {
            row = new TextView(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 12dp is converted to pixels for the screen's density and applied to all four sides.
            int padding = DensityUtils.dip2px(context, 12.0F);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        row.setText("#" + getItem(position).getId());
        return row;
    }
}
