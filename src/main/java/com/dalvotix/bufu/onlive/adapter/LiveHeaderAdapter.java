/*
 * Shows a list of users as avatar items. onCreateViewHolder delegates to createHeaderHolder, which
 * stores the first parent, inflates the item and attaches a LiveHeaderClickListener.
 * onBindViewHolder delegates to bindHeader, which sets the avatar, the auth image and the border
 * colour. It then tags the item view with its holder so the click listener can report the
 * position.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

import java.util.List;

public class LiveHeaderAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder, LiveHeaderUserBean> {

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderView headerView;

        private HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public LiveHeaderAdapter(Context context) {
        super(context);
    }

    public LiveHeaderAdapter(Context context, List l) {
        super(context, l);
    }

    /**
     * Records the parent only the first time, so later clicks report that first parent.
     */
    public HeaderViewHolder createHeaderHolder(ViewGroup parent, int viewType) {
        if (parentView == null) {
            parentView = parent;
        }
        View view = inflater.inflate(R.layout.item_live_head, parent, false);
        HeaderViewHolder viewHolder = new HeaderViewHolder(view);
        viewHolder.headerView = (HeaderView) view.findViewById(R.id.headview);
        viewHolder.itemView.setOnClickListener(LiveHeaderClickListener.create(this));
        return viewHolder;
    }

    public void bindHeader(HeaderViewHolder headerViewHolder, int position) {
        LiveHeaderUserBean user = getItem(position);
        headerViewHolder.headerView.setHeadImg(user.getAvatars());
        headerViewHolder.headerView.setSub(user.getAuthImage());
        // Any getIsV() value other than 1 gets a white 2-wide border; 1 gets the coloured border.
        if (user.getIsV() == 1)
            headerViewHolder.headerView.setBorder(2, 0xfff6b34a);
        else
            headerViewHolder.headerView.setBorder(2, 0xffffffff);
        // The click listener reads this tag to find the holder's layout position.
        headerViewHolder.itemView.setTag(headerViewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderViewHolder) holder, position);
    }
}
