/*
 * Fills a small grid of LiveRankNewBean entries shown inside a row of LiveRankNewAdapter.
 * getItemViewType gives index 1 the first-place layout and every other index the normal layout.
 * onCreateViewHolder inflates the matching layout and adds a click listener that opens the user's
 * space from a view tag. onBindViewHolder writes the name, avatar, shortened coin count, label and
 * that tag. rankMode must be set through setRankMode before binding, because it picks the label.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.LiveRankNewBean;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

public class LiveRankTopThreeAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder, LiveRankNewBean> {

    /**
     * These values only need to be distinct within this adapter; LiveRankNewAdapter numbers its
     * own types separately.
     */
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_NORMAL = 2;
    private int rankMode;

    public LiveRankTopThreeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.parent == null)
            this.parent = parent;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FIRST:
                View view = inflater.inflate(R.layout.item_rank_top_frist, parent, false);
                holder = new FirstHolder(view);
                ((FirstHolder) holder).headView.setOnClickListener(v -> UserUtils.openSpace(context, (Long) v.getTag()));
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.item_rank_top_normal, parent, false);
                holder = new NormalHolder(view);
                ((NormalHolder)holder).headBgView.setOnClickListener(v -> UserUtils.openSpace(context, (Long) v.getTag()));
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveRankNewBean rankBean = getItem(position);
        int coinNum = rankBean.getFu_sum();
        String coinSum = String.valueOf(coinNum);
        // Counts above 100000 are shown in units of ten thousand, using integer division. For
        // example, 123456 becomes "12万", while exactly 100000 stays "100000".
        if (coinNum > 100000) {
            coinSum = (coinNum / 10000) + "万";
        }
        switch (holder.getItemViewType()) {
            case TYPE_FIRST:
                FirstHolder firstHolder = (FirstHolder) holder;
                firstHolder.nameView.setText(rankBean.getNick_name());
                firstHolder.headView.setHeadImg(rankBean.getAvatars_url());
                firstHolder.coinView.setText(coinSum);
                firstHolder.headView.setTag(rankBean.getId());
                if (rankMode == 0)
                    firstHolder.coinTitleView.setText("获得不服票");
                else
                    firstHolder.coinTitleView.setText("贡献不服票");
                break;
            case TYPE_NORMAL:
                NormalHolder normalHolder = (NormalHolder) holder;
                normalHolder.coinView.setText(coinSum);
                normalHolder.nameView.setText(rankBean.getNick_name());
                normalHolder.headView.setHeadImg(rankBean.getAvatars_url());
                normalHolder.headBgView.setTag(rankBean.getId());
                if (rankMode == 0)
                    normalHolder.coinTitleView.setText("获得不服票");
                else
                    normalHolder.coinTitleView.setText("贡献不服票");
                // Only ranks 2 and 3 set a background. Any other rank keeps whatever the layout or
                // an earlier bind left.
                if (rankBean.getRank() == 2) {
                    normalHolder.headBgView.setBackgroundResource(R.drawable.rank_head_second);
                } else if (rankBean.getRank() == 3) {
                    normalHolder.headBgView.setBackgroundResource(R.drawable.rank_head_third);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Index 1 is the middle column of the three-column grid that LiveRankNewAdapter sets up,
        // so the first-place cell sits in the centre.
        if (position==1)
            return TYPE_FIRST;
        else
            return TYPE_NORMAL;
    }

    public void setRankMode(int rankMode) {
        this.rankMode = rankMode;
    }

    public static class FirstHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_top)
        HeaderView headView;
        @BindView(R.id.user_name_top)
        TextView nameView;
        @BindView(R.id.coin_sum)
        TextView coinView;
         @BindView(R.id.coin_title)
         TextView coinTitleView;

        public FirstHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class NormalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_top)
        HeaderView headView;
        @BindView(R.id.user_name_top)
        TextView nameView;
        @BindView(R.id.coin_top)
        TextView coinView;
        @BindView(R.id.coin_title)
        TextView coinTitleView;
        @BindView(R.id.head_bg)
        ImageView headBgView;
        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
