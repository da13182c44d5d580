/*
 * Shows UserMonthRankResult rank entries as a list whose row 0 is an ad image and whose later rows
 * are ranked users. getItemViewType picks the header type for position 0 and the normal type
 * elsewhere. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from
 * inherited entry position - 1. The ad URL waits in adImageUrl until the header is bound. Tapping
 * a user row opens the page of the id stored as that row's tag.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.UserMonthRankResult;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerAdapter;

public class UserRankAdapter extends RefreshRecyclerAdapter<RecyclerView.ViewHolder, UserMonthRankResult.UserRankBean> {

    /**
     * View type codes returned by getItemViewType and switched on in both create and bind.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * Null until setAdImageUrl is called; handed as is to the ad image loader.
     */
    private String adImageUrl;

    /**
     * The list counts as empty when it holds no entries.
     */
    @Override
    public boolean isEmpty() {
        return dataList.size() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Keeps only the first parent it is given in the inherited parentView.
        if(parentView==null){
            parentView=parent;
        }
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                View view_header = inflater.inflate(R.layout.item_rank_header, parent, false);
                holder = new FirstViewHolder(view_header);
                break;
            case TYPE_NORMAL:
                View view_normal = inflater.inflate(R.layout.item_rank_normal, parent, false);
                NormalViewHolder normalViewHolder = new NormalViewHolder(view_normal);
                // Attached once per holder. It reads the user id from the tapped view's tag, which
                // every bind replaces, so a recycled row opens the user it shows now. The cast
                // expects the Long boxed from getId.
                normalViewHolder.itemLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserManager.openUserPage(context, (Long) v.getTag());
                    }
                });

                holder=normalViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        switch (mHolder.getItemViewType()) {
            case TYPE_NORMAL:
                // position 0 is the header, so items are offset by one
                UserMonthRankResult.UserRankBean bean = getItem(position - 1);
                NormalViewHolder holder = (NormalViewHolder) mHolder;
                holder.head.setHeadImg(bean.getAvatars_url());
                holder.head.setSub(bean.getAuth_image());
                holder.name.setText(bean.getNick_name());
                holder.level.setText(String.valueOf(bean.getLevel()));
                // Adapter position equals rank because the header takes position 0. Positions 1 to
                // 3 show a medal image and coloured border instead of the number; for example,
                // position 2 reads entry 1 and shows rank_two. Each branch sets the visibility of
                // both rankImage and rank, so a recycled row keeps nothing from its old rank.
                if (position == 1) {
                    holder.rankImage.setVisibility(View.VISIBLE);
                    holder.rankImage.setBackgroundResource(R.drawable.rank_first);
                    holder.rank.setVisibility(View.GONE);
                    holder.head.setBorder(2, 0xffdba733);
                } else if (position == 2) {
                    holder.rankImage.setVisibility(View.VISIBLE);
                    holder.rankImage.setBackgroundResource(R.drawable.rank_two);
                    holder.rank.setVisibility(View.GONE);
                    holder.head.setBorder(2, 0xff4997cc);
                } else if (position == 3) {
                    holder.rankImage.setVisibility(View.VISIBLE);
                    holder.rankImage.setBackgroundResource(R.drawable.rank_three);
                    holder.rank.setVisibility(View.GONE);
                    holder.head.setBorder(2, 0xff65b759);
                } else {
                    // From rank 4 on, the number is printed; position 7 shows "7" for entry 6.
                    holder.rank.setVisibility(View.VISIBLE);
                    holder.rank.setText(String.valueOf(position));
                    holder.rankImage.setVisibility(View.GONE);
                    holder.head.setBorder(2, -1);
                }
                 // -1 as an ARGB colour int is opaque white.
                 holder.coin.setTextColor(-1);
                holder.explain.setText("总积分");
                holder.coin.setText(String.valueOf(bean.getScore()));
                holder.line.setBackgroundColor(0xff1f1f1f);
                // The divider is hidden only at the last adapter position and set both ways
                // because rows are recycled.
                if (position == getItemCount()-1)
                    holder.line.setVisibility(View.GONE);
                else
                    holder.line.setVisibility(View.VISIBLE);
                holder.itemLay.setTag(bean.getId());
                break;
            case TYPE_HEADER:
                FirstViewHolder header = (FirstViewHolder) mHolder;
                // Each header bind loads the current adImageUrl, so a later setAdImageUrl shows
                // once the header is bound again.
                ImageLoader.loadAdImage(context,adImageUrl,header.iv_ad);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public UserRankAdapter(Context context) {
        super(context);
    }

    public void setAdImageUrl(String strUrl){
        adImageUrl=strUrl;
    }

    public static class FirstViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_ad)
        ImageView iv_ad;

        public FirstViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View view) {
            super(view);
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

        private NormalViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }


    }
}
