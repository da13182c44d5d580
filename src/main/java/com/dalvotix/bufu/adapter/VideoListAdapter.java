/*
 * Builds every row from the list_item_pla_view layout and HandpickViewHolder, then fills it from a
 * HandpickBaseBean: author, a like or vote count, avatar and badge for HandpickBean items, cover
 * ratio and image, and text. showVotes is fixed at construction, and the one-argument constructor
 * leaves it off. Taps go through the base class's bindClickListener; VideoDetailItemListener is
 * one listener that can receive them.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.ElectionVideoBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

/**
 * Two-column grid of videos (cover, author, likes, title) for the event and election screens.
 * In vote mode an election video shows its vote count in place of its likes.
 */
public class VideoListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, HandpickBaseBean> {

    private final boolean showVotes;

    public VideoListAdapter(Context context) {
        this(context, false);
    }

    public VideoListAdapter(Context context, boolean showVotes) {
        super(context);
        this.showVotes = showVotes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        View itemView = inflater.inflate(R.layout.list_item_pla_view, parent, false);
        HandpickRecyclerAdapter.HandpickViewHolder holder = new HandpickRecyclerAdapter.HandpickViewHolder(itemView);
        itemView.setTag(holder);
        bindClickListener(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HandpickRecyclerAdapter.HandpickViewHolder holder = (HandpickRecyclerAdapter.HandpickViewHolder) viewHolder;
        HandpickBaseBean bean = getItem(position);
        holder.name.setText(bean.getNick_name());
        // Both conditions are needed: with showVotes on, a bean that is not an ElectionVideoBean
        // still shows its likes, and with showVotes off an election bean shows its likes too.
        if (showVotes && bean instanceof ElectionVideoBean) {
            holder.like.setText(String.valueOf(((ElectionVideoBean) bean).getVote_num()));
        } else {
            holder.like.setText(String.valueOf(bean.getPnumber()));
        }
        // Only HandpickBean carries an avatar and badge; for other beans the head view is left as
        // bound before.
        if (bean instanceof HandpickBean) {
            holder.head.setHeadImg(((HandpickBean) bean).getAvatars_url());
            holder.head.setSub(((HandpickBean) bean).getAuth_image());
        }
        if (bean.getWidth() > 0 && bean.getHeight() > 0) {
            holder.img.setRatio(bean.getWidth(), bean.getHeight());
        } else {
            // A bean without a positive width and height gets a 5:8 portrait cover here, not
            // HandpickAdapter's square; for example, width 0 and height 800 take this branch.
            holder.img.setRatio(5, 8);
        }
        ImageLoader.loadImage(context, bean.getImages_url(), holder.img);
        holder.snumber.setText(bean.getContent());
    }
}
