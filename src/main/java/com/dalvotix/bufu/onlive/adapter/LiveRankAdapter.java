/*
 * Shows a ranked list of givers. getItemViewType gives the first three positions their own layouts
 * and every later position a shared normal layout; onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills avatar, name, level, coin sum, sex icon and label, storing
 * the giver id as the head view's tag. A click on a head reads that tag in onHeadClick to open the
 * giver's space, unless setRankType has set the rank type to 1.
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
import com.dalvotix.bufu.bean.http.results.GiverListResult;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;

import java.util.Locale;

public class LiveRankAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder,GiverListResult.GiverBean> {
    /**
     * The values of the top-row types equal list positions 0, 1 and 2, which lets getItemViewType
     * return the position itself; every other row uses 3.
     */
    private static final int TYPE_FIRST =0;
    private static final int TYPE_SECOND =1;
    private static final int TYPE_THIRD =2;
    private static final int TYPE_NORMAL =3;

    /**
     * Set through setRankType; in this adapter only the value 1 changes behaviour, by disabling
     * head clicks.
     */
    int rankType = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(this.parent==null){
            this.parent=parent;
        }

        HeaderViewHolder viewHolder = null;
        // The four types from getItemViewType are handled here; the first three share
        // OtherViewHolder with different layouts.
        switch (viewType){
            case TYPE_FIRST:
                viewHolder = new OtherViewHolder(inflater.inflate(R.layout.item_live_rank_first,parent,false));
                break;
            case TYPE_SECOND:
                viewHolder = new OtherViewHolder(inflater.inflate(R.layout.item_live_rank_second,parent,false));
                break;
            case TYPE_THIRD:
                viewHolder = new OtherViewHolder(inflater.inflate(R.layout.item_live_rank_third,parent,false));
                break;
            case TYPE_NORMAL:
                viewHolder = new NormalViewHolder(inflater.inflate(R.layout.item_live_rank_normal,parent,false));
                break;
        }
        // The listener goes on the head view only, so onHeadClick receives the head and reads the
        // id tag stored on it.
        if (viewHolder!=null){
            viewHolder.head.setOnClickListener(LiveRankClickListener.create(this));
        }

        return viewHolder;
    }

    // Head click opens the giver's page unless the rank type is 1; the tag holds the user id
    static void onHeadClick(LiveRankAdapter adapter, View view) {
        if (adapter.rankType != 1) {
            // The tag is the giver id stored during bind, cast back to Long.
            UserUtils.openSpace(adapter.context, (Long) view.getTag());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiverListResult.GiverBean giverBean = getItem(position);
        // Switches on the holder's view type rather than the position, so each cast matches the
        // holder class made in onCreateViewHolder.
        switch (holder.getItemViewType()){
            case TYPE_FIRST:
            case TYPE_SECOND:
            case TYPE_THIRD:
                OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
                // Top rows show no auth sub image and no rank number; OtherViewHolder has no rank
                // field.
                otherViewHolder.head.setHeadImg(giverBean.getAvatars_url());
                otherViewHolder.name.setText(giverBean.getNick_name());
                otherViewHolder.level.setText(String.format(Locale.getDefault(),"LV.%d",giverBean.getLevel()));
                otherViewHolder.coin.setText(String.valueOf(giverBean.getSend_fu_sum()));
                // Sex 0 picks the man icon; any other value picks the women icon.
                if(giverBean.getSex()==0){
                    otherViewHolder.sex.setBackgroundResource(R.drawable.challenge_man);
                }else {
                    otherViewHolder.sex.setBackgroundResource(R.drawable.challenge_women);
                }
                otherViewHolder.explain.setText("贡献");
                // Rebinding a recycled holder overwrites this tag with the new giver's id, so a
                // click always opens the row currently shown.
                otherViewHolder.head.setTag(giverBean.getId());
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                normalViewHolder.head.setHeadImg(giverBean.getAvatars_url());
                normalViewHolder.head.setSub(giverBean.getAuth_image());
                normalViewHolder.name.setText(giverBean.getNick_name());
                normalViewHolder.level.setText(String.format(Locale.getDefault(),"LV.%d",giverBean.getLevel()));
                // The number comes from getRank, not from the list position; e.g. a giver with
                // rank 4 shows as NO.4.
                normalViewHolder.rank.setText(String.format(Locale.getDefault(),"NO.%d",giverBean.getRank()));
                normalViewHolder.coin.setText(String.valueOf(giverBean.getSend_fu_sum()));
                if(giverBean.getSex()==0){
                    normalViewHolder.sex.setBackgroundResource(R.drawable.challenge_man);
                }else {
                    normalViewHolder.sex.setBackgroundResource(R.drawable.challenge_women);
                }
                normalViewHolder.explain.setText("贡献");
                // Hides the divider under the last row only; e.g. with 10 items, position 9 hides
                // it while positions 3 to 8 show it. VISIBLE is set again because holders are
                // recycled.
                if (position==getItemCount()-1){
                    normalViewHolder.live.setVisibility(View.GONE);
                }else {
                    normalViewHolder.live.setVisibility(View.VISIBLE);
                }
                normalViewHolder.head.setTag(giverBean.getId());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. position 0 gives TYPE_FIRST, position 2 gives TYPE_THIRD, position 7 gives
        // TYPE_NORMAL.
        return position<3?position:TYPE_NORMAL;
    }

    public void setRankType(int rankType){
        this.rankType = rankType;
    }

    /**
     * Base holder for every row type; it does not bind views itself, so each subclass calls
     * ButterKnife.bind, which also fills head.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        HeaderView head;
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class OtherViewHolder extends HeaderViewHolder{
        @BindView(R.id.user_name)
        TextView name;
        @BindView(R.id.user_sex_first)
        ImageView sex;
        @BindView(R.id.user_live_first)
        TextView level;
        @BindView(R.id.explain)
        TextView explain;
        @BindView(R.id.coin)
        TextView coin;

        private OtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class NormalViewHolder extends HeaderViewHolder {

        @BindView(R.id.rank)
        TextView rank;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex)
        ImageView sex;
        @BindView(R.id.level)
        TextView level;
        @BindView(R.id.explain)
        TextView explain;
        @BindView(R.id.coin)
        TextView coin;
        @BindView(R.id.line)
        View live;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public LiveRankAdapter(Context context) {
        super(context);
    }
}
