/*
 * Lists related videos as item rows in the inherited HeaderViewAdapter. onCreateItemViewHolder
 * inflates the same row layout for every item view type. onBindItemViewHolder fills it from the
 * RecommendMediaInfoBean at that item position: formatted duration, title, the bnumber count and
 * an image loaded from images_url.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.RecommendMediaInfoBean;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.HeaderViewAdapter;

public class VideoSpecialAdapter extends HeaderViewAdapter<RecommendMediaInfoBean> {

    public VideoSpecialAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RelatedViewHolder(inflater.inflate(R.layout.video_related_view, parent, false));
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder mHolder, final int position) {
        final RelatedViewHolder holder = (RelatedViewHolder) mHolder;
        final RecommendMediaInfoBean bean = getItem(position);
        // New match-parent width, wrap-content height params are set on every bind, so each row
        // fills the width whatever params it had before.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.contentLay.setLayoutParams(layoutParams);
        holder.time.setText(DateUtils.formatDuration(bean.getMedia_duration()));
        holder.title.setText(bean.getTitle());
        // Appending the empty string turns the int into its decimal text, so setText shows the
        // number instead of treating it as a resource id.
        holder.playCount.setText(bean.getBnumber()+"");
        ImageLoader.loadImage(context, bean.getImages_url(), holder.img);

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so it stays right if
                // rows have moved; each bind replaces the listener.
                onItemClickListener.onItemClick(parent,mHolder,v,mHolder.getLayoutPosition());
            }
        });
    }

    public static class RelatedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.playCount)
        TextView playCount;
        @BindView(R.id.contentLay)
        LinearLayout contentLay;

        public RelatedViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

}
