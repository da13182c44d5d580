/*
 * Shows a live-stream ranking of LiveRankNewBean entries in a RecyclerView, one row per user with
 * avatar, name, level, a count and a rank marker. onCreateViewHolder inflates a layout per view
 * type and attaches click listeners that open the user's space using an id stored as a view tag.
 * onBindViewHolder fills the views and stores that tag. rankMode, set through setRankMode, picks
 * the labels, which count is shown and how the top three rows are marked. A
 * LiveRankTopThreeAdapter held in a field can show the first three entries as a grid.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.LiveRankNewBean;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

public class LiveRankNewAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder, LiveRankNewBean> {

    private static final int TYPE_FIRST = 0;//头部
    private static final int TYPE_OTHER = 1;//top 3
    private static final int TYPE_NORMAL = 2;//正常
    /**
     * A single field shared by every OtherViewHolder. It is replaced each time such a holder is
     * created and refilled on each bind, so it always refers to the grid of the most recently
     * created holder.
     */
    private LiveRankTopThreeAdapter topThreeAdapter;
    /**
     * Only 0 and 3 get their own branches; any other value falls into the else branches and gets
     * the contribution texts.
     */
    private int rankMode;//0:获得不服票 3:打赏

    public LiveRankNewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base-class parent field is set only while it is still null, so the first parent seen
        // is kept.
        if (this.parent == null)
            this.parent = parent;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_FIRST:
                View view=inflater.inflate(R.layout.item_rank_top_frist,parent,false);
                holder=new FirstViewHolder(view);
                ((FirstViewHolder)holder).head.setOnClickListener(v -> UserUtils.openSpace(context, (Long) v.getTag()));
                break;
            case TYPE_OTHER:
                holder=new OtherViewHolder(inflater.inflate(R.layout.live_rank_top_three,parent,false));
                ((OtherViewHolder)holder).topThree.setLayoutManager(new GridLayoutManager(context, 3));
                // A new grid adapter is made for every OtherViewHolder and overwrites the shared
                // field.
                topThreeAdapter=new LiveRankTopThreeAdapter(context);
                ((OtherViewHolder)holder).topThree.setAdapter(topThreeAdapter);
                break;
            case TYPE_NORMAL:
                holder=new NormalViewHolder(inflater.inflate(R.layout.item_rank_normal,parent,false));
                ((NormalViewHolder)holder).itemLay.setOnClickListener(v -> UserUtils.openSpace(context, (Long) v.getTag()));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The branch follows the holder's own view type rather than recomputing it from position.
        switch (holder.getItemViewType()) {
            case TYPE_FIRST:
                FirstViewHolder firstViewHolder= (FirstViewHolder) holder;
                LiveRankNewBean bean=getItem(position);
                firstViewHolder.head.setHeadImg(bean.getAvatars_url());
                firstViewHolder.coinNum.setText(String.valueOf(bean.getFu_sum()));
                firstViewHolder.name.setText(bean.getNick_name());
                firstViewHolder.head.setTag(bean.getId());
                firstViewHolder.level.setText(String.valueOf(bean.getLevel()));
                if (rankMode==0)
                    firstViewHolder.title.setText("获得不服票");
                else
                    firstViewHolder.title.setText("贡献不服票");
                break;
            case TYPE_OTHER:
                OtherViewHolder otherViewHolder= (OtherViewHolder) holder;
                LiveRankNewBean newBean=getItem(position);
                // The grid is emptied and refreshed before it is refilled, so repeated binds do
                // not append the same entries again.
                topThreeAdapter.clear();
                topThreeAdapter.notifyDataSetChanged();
                topThreeAdapter.setRankMode(rankMode);
                otherViewHolder.topThree.setAdapter(topThreeAdapter);
                // The grid is refilled from this adapter's own items, which is why the grid was
                // cleared just above.
                bindContent(otherViewHolder.contentLay);
                break;
            case TYPE_NORMAL:
                LiveRankNewBean normalBean=getItem(position);
                NormalViewHolder normalHolder= (NormalViewHolder) holder;
                normalHolder.head.setHeadImg(normalBean.getAvatars_url());
                normalHolder.head.setSub(normalBean.getAuth_image());
                normalHolder.name.setText(normalBean.getNick_name());
                normalHolder.level.setText(String.valueOf(normalBean.getLevel()));
                // A non-zero send count takes precedence over fu_sum. For example, send 0 with fu
                // 42 shows 42, while send 7 shows 7. In rankMode 0 this text is overwritten later
                // with the score.
                if(normalBean.getSend_fu_sum()==0){
                    normalHolder.coin.setText(String.valueOf(normalBean.getFu_sum()));
                }
                else{
                    normalHolder.coin.setText(String.valueOf(normalBean.getSend_fu_sum()));
                }
                // Rank is 1-based, so position 0 shows rank 1.
                int rank=position+1;
                // For ranks 1 to 3, mode 3 hides the image and shows the number in a fixed color
                // per rank. Other modes show a rank drawable and hide the number. Each of the
                // three ranks also gets its own head border color.
                if(rank==1){
                    if(rankMode==3){
                        normalHolder.rankImage.setVisibility(View.GONE);
                        normalHolder.rank.setVisibility(View.VISIBLE);
                        normalHolder.rank.setTextColor(0xffe8c95f);
                        normalHolder.rank.setText(String.valueOf(rank));
                    }
                    else{
                        normalHolder.rankImage.setVisibility(View.VISIBLE);
                        normalHolder.rankImage.setBackgroundResource(R.drawable.rank_first);
                        normalHolder.rank.setVisibility(View.GONE);
                    }
                    normalHolder.head.setBorder(2, 0xffdba733);
                }else if(rank==2){
                    if(rankMode==3){
                        normalHolder.rankImage.setVisibility(View.GONE);
                        normalHolder.rank.setVisibility(View.VISIBLE);
                        normalHolder.rank.setTextColor(0xff4997cc);
                        normalHolder.rank.setText(String.valueOf(rank));
                    }
                    else{
                        normalHolder.rankImage.setVisibility(View.VISIBLE);
                        normalHolder.rankImage.setBackgroundResource(R.drawable.rank_two);
                        normalHolder.rank.setVisibility(View.GONE);
                    }
                    normalHolder.head.setBorder(2, 0xff4997cc);
                }else if(rank==3){
                    if(rankMode==3){
                        normalHolder.rankImage.setVisibility(View.GONE);
                        normalHolder.rank.setVisibility(View.VISIBLE);
                        normalHolder.rank.setTextColor(0xff5bab85);
                        normalHolder.rank.setText(String.valueOf(rank));
                    }
                    else{
                        normalHolder.rankImage.setVisibility(View.VISIBLE);
                        normalHolder.rankImage.setBackgroundResource(R.drawable.rank_three);
                        normalHolder.rank.setVisibility(View.GONE);
                    }
                    normalHolder.head.setBorder(2, 0xff65b759);
                }else{
                    // From rank 4 on, the number uses the colors saved when the holder was
                    // created. This undoes any fixed color a recycled holder picked up while
                    // showing ranks 1 to 3.
                    normalHolder.rank.setVisibility(View.VISIBLE);
                    normalHolder.rank.setTextColor(normalHolder.rankColors);
                    normalHolder.rank.setText(String.valueOf(rank));
                    normalHolder.rankImage.setVisibility(View.GONE);
                    normalHolder.head.setBorder(2, -1);
                }
                // The coin color is set on every bind because holders are recycled. Only rank 1 in
                // mode 3 gets the fixed color; every other row gets -1, which is opaque white as
                // an ARGB int.
                if(rank==1&&rankMode==3) {
                    normalHolder.coin.setTextColor(0xffe8c95f);
                }
                else{
                    normalHolder.coin.setTextColor(-1);
                }
                // This runs after the count was set above, so in mode 0 the score replaces it.
                if(rankMode==0) {
                    normalHolder.explain.setText("总积分");
                    normalHolder.coin.setText(String.valueOf(normalBean.getScore()));
                    normalHolder.line.setBackgroundColor(0xff1f1f1f);
                }
                else if(rankMode==3) {
                    normalHolder.explain.setText("打赏");
                    normalHolder.line.setBackgroundColor(0x10ffffff);
                }else{
                    normalHolder.explain.setText("贡献不服票");
                    normalHolder.line.setBackgroundColor(0xff1f1f1f);
                }
                // The divider is hidden only under the last row. It is made visible again
                // otherwise, because a recycled holder keeps its old visibility.
                if(position==getItemCount()-1){
                    normalHolder.line.setVisibility(View.GONE);
                }else{
                    normalHolder.line.setVisibility(View.VISIBLE);
                }
                // Stores the user id that the itemLay click listener reads.
                normalHolder.itemLay.setTag(normalBean.getId());
                break;
            default:
                break;
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_NORMAL, so RecyclerView requests only NormalViewHolder rows
        // from this adapter.
        return TYPE_NORMAL;
    }

    /**
     * 前三名放进top 3表格，没有数据时隐藏内容
     */
    private void bindContent(LinearLayout contentLay) {
        // The loop stops at three or at the item count, whichever is smaller. With two items it
        // adds items 0 and 1, and the wrapper stays visible.
        for (int i = 0; i < 3 && i < getItemCount(); i++) {
            topThreeAdapter.add(getItem(i));
        }
        topThreeAdapter.notifyDataSetChanged();
        contentLay.setVisibility(topThreeAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setRankMode(int rankMode) {
        this.rankMode = rankMode;
    }

    /**
     * The views of a first-place row, built from the same layout that LiveRankTopThreeAdapter uses
     * for its first cell.
     */
    public static class FirstViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_top)
        HeaderView head;
        @BindView(R.id.user_name_top)
        TextView name;
        @BindView(R.id.coin_title)
        TextView title;
        @BindView(R.id.coin_sum)
        TextView coinNum;
        @BindView(R.id.level)
        TextView level;
        @BindView(R.id.rank)
        ImageView rank;

        public FirstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        HeaderView head;
        @BindView(R.id.rank)
        TextView rank;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.level)
        TextView level;
        @BindView(R.id.explain)
        TextView explain;
        @BindView(R.id.coin)
        TextView coin;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.rankImage)
        ImageView rankImage;
        @BindView(R.id.itemLay)
        LinearLayout itemLay;
        /**
         * Holds the layout's original rank text colors, captured once in the constructor before
         * any bind changes them.
         */
        private ColorStateList rankColors;
        private NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rankColors = rank.getTextColors();
        }
    }

    public static class OtherViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.recycler_top3)
        RecyclerView topThree;
        @BindView(R.id.contentLay)
        LinearLayout contentLay;
        private OtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class BlankViewHolder extends RecyclerView.ViewHolder{
        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }
}
