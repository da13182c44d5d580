/*
 * Lists a fight's topics as padded 15 sp rows reading "#title#", and a tap starts
 * PostsMainActivity with the topic's id in the "topicId" extra.
 */
package com.dalvotix.bufu.fight.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.bean.FightTopicBean;
import com.dalvotix.bufu.circle.activity.PostsMainActivity;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.List;

/**
 * Topics of a fight, one "#title#" row each; a tap opens the topic's posts.
 */
public class FightTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held as given; getItemCount reads its current size, so changes show only after the owner
     * notifies this adapter.
     */
    private final List<FightTopicBean> topics;

    public FightTopicAdapter(Context context, List<FightTopicBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int padding = DensityUtils.dp2px(context, 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract. The TextView
        // is the itemView itself, which is why onBindViewHolder casts itemView back.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FightTopicBean topic = topics.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText("#" + topic.getTitle() + "#");
        // The listener is replaced on every bind, so a recycled row opens the topic it now shows.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PostsMainActivity.class);
                intent.putExtra("topicId", topic.getId());
                context.startActivity(intent);
            }
        });
    }
}
