/*
 * Lists events in a ListView. Each row is built in code as a vertical LinearLayout with a banner
 * image above a title. A holder kept as the row's tag lets recycled rows skip the building, so
 * only the title and image are set again for each position.
 */
package com.dalvotix.bufu.event.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.results.MoreEventResult;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;

import java.util.List;

/**
 * 专题列表: one row an event, its banner image over its title. The list is the caller's, so
 * changes made to it show after notifyDataSetChanged.
 */
public class MoreEventAdapter extends BaseAdapter {

    private final Context context;
    private final List<MoreEventResult.MoreEvent> events;

    public MoreEventAdapter(Context context, List<MoreEventResult.MoreEvent> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public MoreEventResult.MoreEvent getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they do not stay with an event when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is built only when no recycled view is offered; its image height is fixed here and
        // never set again.
        if (convertView == null) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            holder = new ViewHolder();
            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Banners are shown at 2:1, the width of the list.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // The width used is the screen's, not the list's: a 1080 px wide screen gives a 540 px
            // tall banner.
            item.addView(holder.image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2));
            holder.title = new TextView(context);
            // 10 dp on every side, turned into pixels for the screen's density.
            int padding = DensityUtils.dip2px(context, 10.0F);
            holder.title.setPadding(padding, padding, padding, padding);
            item.addView(holder.title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            item.setTag(holder);
            convertView = item;
        } else {
            // The holder stored at creation carries the image and title views, so no view lookup
            // is needed.
            holder = (ViewHolder) convertView.getTag();
        }
        MoreEventResult.MoreEvent event = getItem(position);
        holder.title.setText(event.getTitle());
        // The image is requested on every bind, recycled rows included.
        ImageLoader.loadImage(context, event.getImage(), holder.image);
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        TextView title;
    }
}
