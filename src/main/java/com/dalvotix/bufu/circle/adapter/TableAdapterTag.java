package com.dalvotix.bufu.circle.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 选择圈子弹框里的圈子格子，每项是一个圈子的键值（"id"、"name"）
 */
public class TableAdapterTag extends BaseAdapter {
    private final Context context;
    private final List<Map<String, String>> tags;

    public TableAdapterTag(Context context, List<Map<String, String>> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
        }
        String name = getItem(position).get("name");
        textView.setText(name == null ? "" : name);
        return textView;
    }
}
