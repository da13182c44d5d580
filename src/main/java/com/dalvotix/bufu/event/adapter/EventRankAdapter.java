/*
 * Shows a ranking as a RecyclerView list, one row per entry of an internal list that only clear
 * and addAll change, each followed by a full redraw. Rows reuse the challenge rank layout with its
 * sex, level and coin views hidden, and a tap on a row passes its bean and current position to the
 * listener given to setOnItemClickListener.
 */
package com.dalvotix.bufu.event.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.ActivityRankListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动排行榜列表: one row a ranked user (rank, nick name and likes).
 */
public class EventRankAdapter extends RecyclerView.Adapter<EventRankAdapter.ViewHolder> {

    private final Context context;
    /**
     * Private, and changed only by clear and addAll, so every change is followed by
     * notifyDataSetChanged.
     */
    private final List<ActivityRankListBean> data = new ArrayList<>();
    /**
     * May stay null, in which case taps on rows do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public EventRankAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends in the given order; the list must not be null, since ArrayList.addAll throws on
     * null.
     */
    public void addAll(List<ActivityRankListBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_challenge_rank_normal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ActivityRankListBean bean = data.get(position);
        holder.rank.setText(String.valueOf(bean.getRank_number()));
        holder.name.setText(bean.getNick_name());
        holder.support.setText(String.valueOf(bean.getPnumber()));
        // A new click listener is set on every bind and replaces the one left from the row's
        // earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows later inserts and removals; it is NO_POSITION (-1) while the row is
                    // being removed.
                    onItemClickListener.onItemClick(bean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ActivityRankListBean bean, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView name;
        final TextView support;

        ViewHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.rank);
            name = (TextView) itemView.findViewById(R.id.name);
            support = (TextView) itemView.findViewById(R.id.support);
            itemView.findViewById(R.id.sex).setVisibility(View.GONE);
            itemView.findViewById(R.id.level).setVisibility(View.GONE);
            itemView.findViewById(R.id.coin).setVisibility(View.GONE);
        }
    }
}
