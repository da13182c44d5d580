/*
 * HeaderViewAdapter of TopicBean items, where each row is a ChannelItemView built in code rather
 * than inflated. On bind, the row gets its holder as tag and its bean as data, plus a click
 * listener. That listener reports the inherited parent, the holder, the clicked view and the
 * current layout position to the inherited onItemClickListener.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dalvotix.bufu.bean.http.bean.TopicBean;
import com.dalvotix.bufu.component.ChannelItemView;
import com.dalvotix.bufu.interfaces.HolderActionListener;
import com.dalvotix.bufu.widget.refresh.HeaderViewAdapter;

public class TopicAdapter extends HeaderViewAdapter<TopicBean> {

    public TopicAdapter(Context context) {
        super(context);
    }

    protected HolderActionListener<TopicViewHolder> listener;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ChannelItemView view = new ChannelItemView(context);
        final TopicViewHolder holder = new TopicViewHolder(view);
        // channelView is assigned here by hand; the ButterKnife.bind call in the holder has no
        // annotated fields to fill.
        holder.channelView = view;
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicBean bean = getItem(position);
        final TopicViewHolder topicHolder = (TopicViewHolder) holder;
        topicHolder.channelView.setTag(holder);
        topicHolder.channelView.setData(bean);
        // A new listener replaces the old one on every bind. onItemClickListener is not checked
        // for null, so it must be set before rows can be clicked.
        topicHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after inserts or moves
                // without a rebind.
                onItemClickListener.onItemClick(parent, topicHolder, v, topicHolder.getLayoutPosition());
            }
        });
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {

        public
        ChannelItemView channelView;


        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
