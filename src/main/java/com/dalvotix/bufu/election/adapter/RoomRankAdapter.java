/*
 * Lists one room's ranking from entries a caller adds, and reports row taps to an optional
 * listener. Rows reuse the shared rank row layout with its sex, level and coin views hidden.
 */
package com.dalvotix.bufu.election.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.RoomRankListBean;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Ranking of one election room: rank number, avatar, name and the count of supports, in the
 * normal rank row layout.
 */
public class RoomRankAdapter extends RecyclerView.Adapter<RoomRankAdapter.ViewHolder> {

    private final Context context;
    private final List<RoomRankListBean> data = new ArrayList<>();
    private OnItemClickListener itemListener;

    public RoomRankAdapter(Context context) {
        this.context = context;
    }

    /**
     * The listener may be null or set late, because each click checks it at that moment.
     */
    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Unlike RoomAdapter.setData, clear and addAll refresh the list themselves.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * The list must not be null. Entries are appended after any already shown, so replacing the
     * ranking needs a clear first.
     */
    public void addAll(List<RoomRankListBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_challenge_rank_normal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RoomRankListBean bean = data.get(position);
        // For rank 3 the text reads NO.3; the vote count below is formatted into its label the
        // same way.
        holder.rank.setText(String.format(Locale.getDefault(), "NO.%d", bean.getRank_number()));
        holder.head.setHeadImg(bean.getAvatars_url());
        holder.head.setSub(bean.getAuth_image());
        holder.name.setText(bean.getNick_name());
        holder.support.setText(String.format(Locale.getDefault(), "收获%d票", bean.getPnumber()));
        // The divider is drawn under every row except the last.
        holder.line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects any moves made since the row was bound.
                    itemListener.onItemClick(bean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(RoomRankListBean bean, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final HeaderView head;
        final TextView name;
        final TextView support;
        final View line;

        ViewHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.rank);
            head = (HeaderView) itemView.findViewById(R.id.head);
            name = (TextView) itemView.findViewById(R.id.name);
            support = (TextView) itemView.findViewById(R.id.support);
            line = itemView.findViewById(R.id.line);
            // These views exist in the shared layout but are not used for room ranks.
            itemView.findViewById(R.id.sex).setVisibility(View.GONE);
            itemView.findViewById(R.id.level).setVisibility(View.GONE);
            itemView.findViewById(R.id.coin).setVisibility(View.GONE);
        }
    }
}
