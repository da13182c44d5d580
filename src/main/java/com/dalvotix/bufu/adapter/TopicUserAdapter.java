/*
 * Shows a list of users, each row with an avatar header and a nickname, and opens that user's
 * space when a row is tapped. onCreateViewHolder and onBindViewHolder hand off to
 * createItemViewHolder and bindViewHolder. Creation attaches a click listener to the row's content
 * layout, binding stores the holder as that layout's tag, and onItemClick reads the tag back to
 * find the tapped item.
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
import com.dalvotix.bufu.bean.http.bean.TopicUserBean;
import com.dalvotix.bufu.space.activity.OtherSpaceActivity;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

public class TopicUserAdapter extends RefreshRecyclerAdapter {


    public TopicUserAdapter(Context context) {
        super(context);
    }

    //创建
    public TopicUserViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Looks up the child views once per holder, so binding only sets data; each holder gets
        // its own TopicUserClickListener tied to this adapter.
        View v = inflater.inflate(R.layout.recycler_choice_push, parent, false);
        TopicUserViewHolder vh = new TopicUserViewHolder(v);
        vh.header = (HeaderView)v.findViewById(R.id.head);
        vh.name = (TextView)v.findViewById(R.id.name);
        vh.contentLayout=(FrameLayout) v.findViewById(R.id.contentLay);
        vh.contentLayout.setOnClickListener(TopicUserClickListener.create(this));
        return vh;
    }

    // 点击条目时打开该用户的个人空间
    static void onItemClick(TopicUserAdapter adapter, View v) {
        // Reads the holder that bindViewHolder stored as the tag and takes its current layout
        // position, so the right item is found even after rows shift; the item at that position
        // must be a TopicUserBean.
        TopicUserBean bean = (TopicUserBean) adapter.getItem(((TopicUserViewHolder) v.getTag()).getLayoutPosition());
        Intent intent = new Intent(adapter.context, OtherSpaceActivity.class);
        intent.putExtra("id", bean.getUid());
        adapter.context.startActivity(intent);
    }

    /**
     * The fields are private but the enclosing adapter fills and reads them, which Java allows for
     * nested classes; they stay null until createItemViewHolder sets them.
     */
    public static class TopicUserViewHolder extends RecyclerView.ViewHolder {

        private HeaderView header;
        private TextView name;
        private FrameLayout contentLayout;

        public TopicUserViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TopicUserViewHolder) holder, position);
    }

    public void bindViewHolder(TopicUserViewHolder holder, int position) {
        TopicUserBean bean = (TopicUserBean) getItem(position);
        holder.name.setText(bean.getNick_name());
        holder.header.setHeadImg(bean.getAvatars_url());
        holder.header.setBorder(2, -1);
        holder.header.setSub(bean.getAuth_image());
        // onItemClick needs this tag; it is set again on every bind because a holder is reused for
        // other positions.
        holder.contentLayout.setTag(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }



}
