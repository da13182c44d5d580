/*
 * Builds each row in code as a vertical LinearLayout holding a title text and a content text.
 * Video rows also get a cover image on top, half the screen width tall. getItemViewType reads the
 * type stored with each item, and onBindViewHolder casts the item's value to the class that type
 * implies, so an item whose type and value disagree fails with a ClassCastException. The list is
 * held by reference: the caller changes it and then notifies the adapter.
 */
package com.dalvotix.bufu.match.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.bean.BaseValueTypeBean;
import com.dalvotix.bufu.bean.http.results.MatchAbout;
import com.dalvotix.bufu.bean.http.results.MatchAward;
import com.dalvotix.bufu.bean.http.results.MatchVideo;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;

import java.util.List;

/**
 * 赛事主页列表: the rounds of the match (name and start time), its prizes (name and content) and
 * its videos (cover and author; a tap opens the video). The list is the caller's; each item's type
 * says which of these it holds.
 */
public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.ItemHolder> {
    /**
     * These type values are stored in each BaseValueTypeBean; they choose both the row layout and
     * the cast in onBindViewHolder.
     */
    public static final int TYPE_MATCH = 0;
    public static final int TYPE_PRIZE = 1;
    public static final int TYPE_VIDEO = 2;

    private final Context context;
    /**
     * MatchHomeCallback clears and refills this same list, then calls notifyDataSetChanged.
     */
    private final List<BaseValueTypeBean<Object>> items;

    public MatchAdapter(Context context, List<BaseValueTypeBean<Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        // 10dp converted to pixels, so the spacing looks the same at any screen density.
        int padding = DensityUtils.dip2px(context, 10.0F);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ItemHolder holder = new ItemHolder(item);
        // Only video rows get a cover; for other types cover stays null, and binding touches it
        // only for TYPE_VIDEO.
        if (viewType == TYPE_VIDEO) {
            holder.cover = new ImageView(context);
            holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // The cover height is half the screen width, e.g. 540px tall on a screen 1080px wide.
            item.addView(holder.cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2));
        }
        holder.title = new TextView(context);
        item.addView(holder.title);
        holder.content = new TextView(context);
        item.addView(holder.content);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Object value = items.get(position).getValue();
        // Cleared first so that only the video case below leaves a click listener on the row.
        holder.itemView.setOnClickListener(null);
        switch (getItemViewType(position)) {
            case TYPE_MATCH:
                MatchAbout about = (MatchAbout) value;
                holder.title.setText(about.getName());
                holder.content.setText(about.getStart_time());
                break;
            case TYPE_PRIZE:
                MatchAward award = (MatchAward) value;
                holder.title.setText(award.getPrize_name());
                holder.content.setText(award.getPrize_content());
                break;
            case TYPE_VIDEO:
                // Declared final so the click listener below can read it; each bind creates a new
                // listener for the current video.
                final MatchVideo video = (MatchVideo) value;
                ImageLoader.loadImage(context, video.getCover_image(), holder.cover);
                holder.title.setText(video.getNick_name());
                holder.content.setText(video.getContent());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        // Passes the video's media id under the extra key mediaId.
                        intent.putExtra("mediaId", video.getMedia_id());
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fields are set in onCreateViewHolder; cover is null for rows that are not videos.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView content;

        ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
