/*
 * Adapts a list of ChallengeBonusBean rows to a RecyclerView ranking. getItemViewType maps
 * positions 0 to 2 to their own view types and every later position to one shared type;
 * onCreateViewHolder inflates a matching layout per type, and onBindViewHolder fills each holder
 * from the bean at that position. The head view of each row carries the user id in its tag and
 * gets a click listener built from this adapter, and onHeadClick opens that user's space from the
 * tag. The showCoin flag given to the constructor decides, for every holder created, whether the
 * coin view is hidden.
 */
package com.dalvotix.bufu.challenge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.ChallengeBonusResult;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.Locale;

public class ChallengeRankAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, ChallengeBonusResult.ChallengeBonusBean> {
    /**
     * The first three constants equal positions 0, 1 and 2, which lets getItemViewType return the
     * position itself as the type.
     */
    private static final int TYPE_FIRST = 0;
    private static final int TYPE_SECOND = 1;
    private static final int TYPE_THIRD = 2;
    private static final int TYPE_NORMAL = 3;

    /**
     * Fixed at construction; each holder reads it once when it is created, so changing it later
     * would not affect rows already made.
     */
    private boolean showCoin;

    public ChallengeRankAdapter(Context context, boolean showCoin) {
        super(context);
        this.showCoin = showCoin;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent passed in is kept; later calls leave the stored one unchanged.
        if (this.parent == null) {
            this.parent = parent;
        }
        HeaderViewHolder holder = null;
        // getItemViewType only returns 0 to 3, so each type it produces has a case here.
        switch (viewType) {
            case TYPE_FIRST:
                // All three top layouts use OtherViewHolder, which has no rank field, so the top
                // ranks show no NO. label.
                holder = new OtherViewHolder(inflater.inflate(R.layout.item_challenge_rank_first, parent, false), showCoin);
                break;
            case TYPE_SECOND:
                holder = new OtherViewHolder(inflater.inflate(R.layout.item_challenge_rank_second, parent, false), showCoin);
                break;
            case TYPE_THIRD:
                holder = new OtherViewHolder(inflater.inflate(R.layout.item_challenge_rank_third, parent, false), showCoin);
                break;
            case TYPE_NORMAL:
                holder = new NormalViewHolder(inflater.inflate(R.layout.item_challenge_rank_normal, parent, false), showCoin);
                break;
        }
        if (holder != null)
            holder.head.setOnClickListener(ChallengeRankClickListener.create(this));
        return holder;
    }

    // The head view's tag holds the user id of the clicked row.
    static void onHeadClick(ChallengeRankAdapter adapter, View view) {
        UserUtils.openSpace(adapter.context, (Long) view.getTag());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is taken by adapter position, so the view type and the data both follow the
        // same index.
        final ChallengeBonusResult.ChallengeBonusBean bean = getItem(position);
        switch (holder.getItemViewType()) {
            // The three top types fall through to one shared binding, as they all use
            // OtherViewHolder.
            case TYPE_FIRST:
            case TYPE_SECOND:
            case TYPE_THIRD:
                OtherViewHolder topHolder = (OtherViewHolder) holder;
                topHolder.head.setHeadImg(bean.getAvatars_url());

                topHolder.name.setText(bean.getNick_name());
                // Example: level 5 is shown as LV.5.
                topHolder.level.setText(String.format(Locale.getDefault(), "LV.%d", bean.getLevel()));
                topHolder.coin.setText(String.valueOf(bean.getCoin()));
                // The vote count is passed through StringHelper.formatCount and placed into the %s
                // of the template.
                topHolder.support.setText(String.format("收获%s票", StringHelper.formatCount(bean.getVote_num())));
                // Sex 0 shows the challenge_man drawable; any other value shows challenge_women.
                if (bean.getSex() == 0) {
                    topHolder.sex.setBackgroundResource(R.drawable.challenge_man);
                } else {
                    topHolder.sex.setBackgroundResource(R.drawable.challenge_women);
                }
                // The divider is hidden only on the final row; with 5 items, position 4 hides it
                // and positions 0 to 3 show it.
                if (position == getItemCount() - 1) {
                    topHolder.live.setVisibility(View.GONE);
                } else {
                    topHolder.live.setVisibility(View.VISIBLE);
                }
                // onHeadClick reads this tag back as a Long for UserUtils.openSpace.
                topHolder.head.setTag(bean.getUid());
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalHolder = (NormalViewHolder) holder;
                normalHolder.head.setHeadImg(bean.getAvatars_url());
                // Only normal rows get the sub image from getAuth_image; the top three rows do not
                // set it.
                normalHolder.head.setSub(bean.getAuth_image());

                normalHolder.name.setText(bean.getNick_name());
                // The rank number comes from the bean's rowno, not from the adapter position; a
                // rowno of 4 shows NO.4.
                normalHolder.rank.setText(String.format(Locale.getDefault(), "NO.%d", bean.getRowno()));
                normalHolder.level.setText(String.format(Locale.getDefault(), "LV.%d", bean.getLevel()));
                // The coin text is set even when showCoin is false; the view was already hidden
                // when the holder was created.
                normalHolder.coin.setText(String.valueOf(bean.getCoin()));
                normalHolder.support.setText(String.format("收获%s票", StringHelper.formatCount(bean.getVote_num())));
                if (bean.getSex() == 0) {
                    normalHolder.sex.setBackgroundResource(R.drawable.challenge_man);
                } else {
                    normalHolder.sex.setBackgroundResource(R.drawable.challenge_women);
                }
                if (position == getItemCount() - 1) {
                    normalHolder.live.setVisibility(View.GONE);
                } else {
                    normalHolder.live.setVisibility(View.VISIBLE);
                }
                normalHolder.head.setTag(bean.getUid());
                break;
        }
    }

    // The first three ranks use their own layouts, all later ranks share one.
    @Override
    public int getItemViewType(int position) {
        // Example: position 2 gives TYPE_THIRD, which is 2, and position 7 gives TYPE_NORMAL,
        // which is 3.
        return position >= 3 ? TYPE_NORMAL : position;
    }

    /**
     * Holds only the head view; it does not bind itself, so subclasses call ButterKnife.bind,
     * whose generated binding fills head first through the base binding.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        HeaderView head;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class OtherViewHolder extends HeaderViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex)
        ImageView sex;
        @BindView(R.id.level)
        TextView level;
        @BindView(R.id.support)
        TextView support;
        @BindView(R.id.coin)
        TextView coin;
        @BindView(R.id.line)
        View live;

        /**
         * Private, so only this adapter's onCreateViewHolder builds these holders.
         */
        private OtherViewHolder(View view, boolean showCoin) {
            super(view);
            // Binding must come before the showCoin check, since coin stays null until ButterKnife
            // fills it.
            ButterKnife.bind(this, view);
            if (!showCoin) {
                coin.setVisibility(View.GONE);
            }
        }
    }

    public static class NormalViewHolder extends HeaderViewHolder {
        @BindView(R.id.rank)
        TextView rank;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex)
        ImageView sex;
        @BindView(R.id.level)
        TextView level;
        @BindView(R.id.support)
        TextView support;
        @BindView(R.id.coin)
        TextView coin;
        @BindView(R.id.line)
        View live;

        private NormalViewHolder(View view, boolean showCoin) {
            super(view);
            // Bind first so coin is set before it is hidden; the hidden state lasts for the
            // holder's whole life, because binding never shows it again.
            ButterKnife.bind(this, view);
            if (!showCoin) {
                coin.setVisibility(View.GONE);
            }
        }
    }
}
