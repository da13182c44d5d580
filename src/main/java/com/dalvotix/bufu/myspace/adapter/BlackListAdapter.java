/*
 * Backs a list view with an in-memory list of FansItemBean rows that callers refill with clear and
 * addAll. Neither method notifies the view, so the caller has to call notifyDataSetChanged
 * afterwards. getView only inflates or reuses the row layout and binds no row data.
 */
package com.dalvotix.bufu.myspace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.myspace.bean.FansItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表
 */
public class BlackListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<FansItemBean> data = new ArrayList<FansItemBean>();

    public BlackListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * 当前的所有行，加载更多时取最后一行的 order_id
     */
    public List<FansItemBean> getData() {
        // Returns the live list, not a copy, so edits through it change the adapter's rows.
        return data;
    }

    public void clear() {
        data.clear();
    }

    public void addAll(List<FansItemBean> items) {
        data.addAll(items);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FansItemBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position is its id, so ids shift whenever rows are cleared or added.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one. Otherwise it inflates against the parent without
        // attaching, so the row takes the parent's layout params.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myspace_blacklist_item, parent, false);
        }
        return convertView;
    }
}
