/*
 * Rows are built in code on first use and reused through convertView afterwards. getView finds its
 * three TextViews by child index 0, 1 and 2, so the order of the addView calls fixes which text
 * goes where. The list is held as passed, not copied, and each element is cast to LiveRankNewBean
 * only when its row is drawn.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.bean.LiveRankNewBean;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.List;

/**
 * 榜单 of a live match: the givers of an anchor, one row each (place, name and the votes given),
 * in the order the server ranked them.
 */
public class RankListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> rows;

    public RankListAdapter(Context context, List<Object> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int padding = DensityUtils.dp2px(context, 10);
            row.setPadding(padding, padding, padding, padding);
            // Fixed 40 dp column for the place; the name below takes all leftover width through
            // weight 1 with a zero base width, which pushes the votes to the right edge.
            row.addView(new TextView(context), new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 40),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(new TextView(context));
        }
        // Every element of rows must be a LiveRankNewBean, or this cast throws.
        LiveRankNewBean bean = (LiveRankNewBean) rows.get(position);
        // Uses send_fu_sum and falls back to fu_sum only when it is zero, e.g. 0 and 12 show 12.
        // The place on the next line follows the same zero rule: rank 0 at position 2 shows 3.
        int sum = bean.getSend_fu_sum() != 0 ? bean.getSend_fu_sum() : bean.getFu_sum();
        ((TextView) row.getChildAt(0)).setText(String.valueOf(bean.getRank() != 0 ? bean.getRank() : position + 1));
        ((TextView) row.getChildAt(1)).setText(bean.getNick_name());
        ((TextView) row.getChildAt(2)).setText(sum + "不服票");
        return row;
    }
}
