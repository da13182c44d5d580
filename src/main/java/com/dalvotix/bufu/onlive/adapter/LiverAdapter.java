/*
 * Views are built in code, not inflated. onCreateViewHolder assembles a vertical LinearLayout and
 * hands its three children to the ViewHolder, and onBindViewHolder fills them from the item at the
 * position. Items come from getItem of RefreshRecyclerAdapter, and context is the one passed to
 * super in the constructor.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.results.LiveHotListResult;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

/**
 * 参赛主播: the anchors live in a live match, three a row (cover, name and viewers). A tap joins
 * the anchor's live room.
 */
public class LiverAdapter extends RefreshRecyclerAdapter<LiverAdapter.ViewHolder, LiveHotListResult.LiveListBean> {

    public LiverAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cover height is a third of the screen width, so on a 1080-pixel-wide screen each cover
        // is 360 pixels tall, whatever width the cell gets from the layout manager.
        int width = parent.getResources().getDisplayMetrics().widthPixels / 3;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 2 dp on every side, converted to pixels for the current screen density.
        layout.setPadding(DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2));
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
        TextView name = new TextView(context);
        // One line only, so a long nickname cannot push the viewer count further down the cell.
        name.setSingleLine(true);
        name.setGravity(Gravity.CENTER);
        layout.addView(name);
        TextView viewers = new TextView(context);
        viewers.setGravity(Gravity.CENTER);
        layout.addView(viewers);
        return new ViewHolder(layout, cover, name, viewers);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener below can capture it.
        final LiveHotListResult.LiveListBean live = getItem(position);
        ImageLoader.loadImage(context, live.getCover_image(), holder.cover);
        holder.name.setText(live.getNick_name());
        // The count is joined in front of the fixed suffix, so 35 viewers shows as "35人在看".
        holder.viewers.setText(live.getOnline_number() + "人在看");
        // A new listener is set on every bind, replacing the one left from whatever item the
        // recycled view showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the three-argument LiveToActivityInfo, so only room id, host uid and cover
                // are passed and the PK fields stay at their defaults.
                ActivityLauncher.joinLive(context, new LiveToActivityInfo(live.getId(), live.getUid(), live.getCover_image()));
            }
        });
    }

    /**
     * Keeps direct references to the three child views so binding needs no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView viewers;

        ViewHolder(View itemView, ImageView cover, TextView name, TextView viewers) {
            super(itemView);
            this.cover = cover;
            this.name = name;
            this.viewers = viewers;
        }
    }
}
