/*
 * Shows VideoPlaBean items in the pla row layout, wrapping the shared HandpickViewHolder views in
 * its own VideoHolder. The click listener is attached once per holder and reads the holder's
 * layout position at tap time, so a recycled row acts on the item it currently shows. openDetail,
 * fixed at construction, decides whether a tap opens VideoDetailActivity or goes to the select
 * listener. Binding calls updateHolder with each bean's selector, so the selected look follows the
 * data when rows are recycled.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.VideoPlaBean;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

/**
 * Two-column grid of videos (VideoPlaBean). With openDetail a tap opens the video; without it a
 * tap is reported to the select listener, and updateHolder shows a row as selected (selector 0)
 * or not (1).
 */
public class VideoPlaAdapter extends BaseRecyclerAdapter<VideoPlaAdapter.VideoHolder, VideoPlaBean> {

    public interface OnItemSelectListener {
        void onItemSelect(VideoHolder holder, int position);
    }

    private final boolean openDetail;
    private OnItemSelectListener selectListener;

    public VideoPlaAdapter(Context context, boolean openDetail) {
        super(context);
        this.openDetail = openDetail;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final VideoHolder holder = new VideoHolder(inflater.inflate(R.layout.list_item_pla_view, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at creation; a negative or
                // out-of-range value is ignored.
                int position = holder.getLayoutPosition();
                if (position < 0 || position >= getItemCount()) {
                    return;
                }
                if (openDetail) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("mediaId", getItem(position).getId());
                    context.startActivity(intent);
                } else if (selectListener != null) {
                    selectListener.onItemSelect(holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        VideoPlaBean video = getItem(position);
        // The name view carries the title here, and snumber shows a number rather than the text
        // the other grids put there.
        holder.views.name.setText(video.getTitle());
        holder.views.like.setText(String.valueOf(video.getPnumber()));
        holder.views.head.setHeadImg(video.getAvatarUrl());
        holder.views.snumber.setText(String.valueOf(video.getSnumber()));
        // Covers are always 5:8 here, whatever size the image has.
        holder.views.img.setRatio(5, 8);
        ImageLoader.loadImage(context, video.getImgUrl(), holder.views.img);
        updateHolder(video.selector, holder);
    }

    /** selector 0 marks the row selected, 1 unselected. */
    public void updateHolder(int selector, VideoHolder holder) {
        // Any selector other than 0, not only 1, shows the row unselected: selector 0 gives the
        // selected state and a cover at half opacity, while selector 1 gives full opacity.
        boolean selected = selector == 0;
        holder.itemView.setSelected(selected);
        holder.views.img.setAlpha(selected ? 0.5f : 1f);
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        /**
         * Reuses the pla row's view lookups inside this adapter's own typed ViewHolder.
         */
        final HandpickRecyclerAdapter.HandpickViewHolder views;

        public VideoHolder(View itemView) {
            super(itemView);
            views = new HandpickRecyclerAdapter.HandpickViewHolder(itemView);
        }
    }
}
