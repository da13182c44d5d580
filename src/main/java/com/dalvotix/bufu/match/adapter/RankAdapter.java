/*
 * Backs a ListView that shows one of two caller-owned lists, chosen once by the type given to the
 * constructor. getCount, getItem and getView all switch on that type, so the adapter must be built
 * with the same type the page uses when it fills and reads the lists. Rows reuse convertView, with
 * a ViewHolder kept in its tag.
 */
package com.dalvotix.bufu.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.FinalRiseRank;
import com.dalvotix.bufu.bean.http.results.RiseRank;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;

/**
 * 晋级名单 / 最终排名: one row a user, with rank, avatar and nick name. Type 1 shows the final
 * ranking (finalRanks, ranks from the server); any other type shows the promoted list (riseRanks,
 * numbered in list order). Both lists are the caller's.
 */
public class RankAdapter extends BaseAdapter {

    private final Context context;
    private final int type;
    private final List<RiseRank> riseRanks;
    private final List<FinalRiseRank> finalRanks;

    public RankAdapter(Context context, int type, List<RiseRank> riseRanks, List<FinalRiseRank> finalRanks) {
        this.context = context;
        this.type = type;
        this.riseRanks = riseRanks;
        this.finalRanks = finalRanks;
    }

    @Override
    public int getCount() {
        // Sizes are read at call time, so the caller can fill its list and then call
        // notifyDataSetChanged.
        return type == 1 ? finalRanks.size() : riseRanks.size();
    }

    @Override
    public Object getItem(int position) {
        return type == 1 ? finalRanks.get(position) : riseRanks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is given. The hidden children stay hidden
        // on reuse, because every row passes through this branch first.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_normal, parent, false);
            holder = new ViewHolder();
            holder.head = (HeaderView) convertView.findViewById(R.id.head);
            holder.rank = (TextView) convertView.findViewById(R.id.rank);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            // The level, explain, coin and rank image views are hidden once, when the row is
            // inflated.
            convertView.findViewById(R.id.level).setVisibility(View.GONE);
            convertView.findViewById(R.id.explain).setVisibility(View.GONE);
            convertView.findViewById(R.id.coin).setVisibility(View.GONE);
            convertView.findViewById(R.id.rankImage).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (type == 1) {
            FinalRiseRank rank = finalRanks.get(position);
            // The final ranking shows the rank sent by the server, which need not match the row
            // position.
            holder.rank.setText(String.valueOf(rank.getRank()));
            holder.head.setHeadImg(rank.getAvatars_url());
            holder.name.setText(rank.getNick_name());
        } else {
            RiseRank rank = riseRanks.get(position);
            // The promoted list is numbered by position, so the first row shows 1.
            holder.rank.setText(String.valueOf(position + 1));
            holder.head.setHeadImg(rank.getAvatars_url());
            holder.name.setText(rank.getNick_name());
        }
        return convertView;
    }

    private static class ViewHolder {
        HeaderView head;
        TextView rank;
        TextView name;
    }
}
