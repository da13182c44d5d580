/*
 * RecyclerView adapter that lists recommended users with avatar, badge and nickname. Tapping a
 * row's content area opens OtherSpaceActivity for that user. On each bind, bindHolder stores the
 * holder in the content layout's tag. The shared click path reads that tag to find the row's
 * current position and item.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.RecommendUserBean;
import com.dalvotix.bufu.space.activity.OtherSpaceActivity;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

public class RecommendUserAdapter extends RefreshRecyclerAdapter {

    public RecommendUserAdapter(Context context) {
        super(context);
    }

    public RecommendUserViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_choice_push, parent, false);
        RecommendUserViewHolder holder = new RecommendUserViewHolder(view);
        holder.header = (HeaderView) view.findViewById(R.id.head);
        holder.nameView = (TextView) view.findViewById(R.id.name);
        holder.contentLayout = (FrameLayout) view.findViewById(R.id.contentLay);
        // One listener per holder, attached at creation. It finds its item at click time, so it
        // stays correct when the holder is rebound.
        holder.contentLayout.setOnClickListener(RecommendUserClickListener.create(this));
        return holder;
    }

    static void openUserSpace(RecommendUserAdapter adapter, View view) {
        // The tag is the holder set in bindHolder. getLayoutPosition is read at click time, so the
        // item matches where the row is now shown.
        RecommendUserBean bean = (RecommendUserBean) adapter.getItem(((RecommendUserViewHolder) view.getTag()).getLayoutPosition());
        Intent intent = new Intent(adapter.context, OtherSpaceActivity.class);
        // The target activity receives the user id under the "id" extra.
        intent.putExtra("id", bean.getId());
        adapter.context.startActivity(intent);
    }

    public void bindHolder(RecommendUserViewHolder holder, int position) {
        RecommendUserBean bean = (RecommendUserBean) getItem(position);
        holder.nameView.setText(bean.getNick_name());
        holder.header.setHeadImg(bean.getAvatars_url());
        holder.header.setStyle(2, -1);
        holder.header.setSub(bean.getAuth_image());
        // openUserSpace uses this tag to recover the holder from the clicked view.
        holder.contentLayout.setTag(holder);
    }

    public static class RecommendUserViewHolder extends RecyclerView.ViewHolder {

        private HeaderView header;

        private TextView nameView;

        private FrameLayout contentLayout;

        public RecommendUserViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecommendUserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
