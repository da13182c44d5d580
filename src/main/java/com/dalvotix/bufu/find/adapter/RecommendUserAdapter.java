/*
 * Shows recommended users as rows of avatar and nickname. Each row's holder is stored in its
 * view's tag on bind, and the row's click listener reads it back to report the tapped position to
 * the optional item listener, along with the parent view captured when the first holder was
 * created.
 */
package com.dalvotix.bufu.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.RecommendUsersBean;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

import java.util.List;

public class RecommendUserAdapter extends RefreshRecyclerAdapter<RecommendUserAdapter.RecommendViewHolder, RecommendUsersBean> {
    public RecommendUserAdapter(Context context, List<RecommendUsersBean> values) {
        super(context, values);
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent seen is kept and passed to every later click callback.
        if (parentView==null)
            parentView=parent;
        View view=inflater.inflate(R.layout.list_item_recommend_user,parent,false);
        final RecommendViewHolder holder = new RecommendViewHolder(view);
        holder.headView= (HeaderView) view.findViewById(R.id.head);
        holder.titleView= (TextView) view.findViewById(R.id.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while no item listener is set.
                if (onItemClickListener != null) {
                    RecommendViewHolder tag = (RecommendViewHolder) v.getTag();
                    // Layout position at tap time, so the index stays right if rows moved after
                    // binding.
                    int position = tag.getLayoutPosition();
                    onItemClickListener.onItemClick(parentView, tag, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder viewHolder, int i) {
        RecommendUsersBean item = getItem(i);
        viewHolder.headView.setHeadImg(item.getAvatars_url());
        viewHolder.headView.setSub(item.getAuth_image());
        viewHolder.titleView.setText(item.getNick_name());
        viewHolder.itemView.setTag(viewHolder);
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder{
        public HeaderView headView;
        public TextView titleView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
        }
    }
}
