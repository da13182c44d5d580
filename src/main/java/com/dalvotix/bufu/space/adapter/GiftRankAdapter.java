/*
 * Binds gift ranking entries to rows, each showing the giver's avatar and badge, rank number,
 * nickname, sex icon and vote count. The base adapter calls createViewHolder to inflate a row and
 * collect its views into a GiftRankViewHolder. It then calls bind, which casts that holder and
 * passes it with the position to bindItem. bindItem picks a background by the row's place in the
 * list and makes the avatar open the giver's personal space.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.space.bean.results.GiftItemBean;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.HeaderView;

/**
 * 礼物榜adapter
 */
public class GiftRankAdapter extends BaseViewHolderAdapter {

    public GiftRankAdapter(Context context) {
        super(context);
    }

    @Override
    public void bind(BaseViewHolder holder, int position) {
        // The cast holds only for holders made by createViewHolder in this class.
        bindItem((GiftRankViewHolder) holder, position);
    }

    @Override
    public GiftRankViewHolder createViewHolder(ViewGroup parent, View convertView) {
        // The convertView argument is overwritten, so every call inflates a new row.
        convertView = inflater.inflate(R.layout.myspace_gift_item, parent, false);
        GiftRankViewHolder holder = new GiftRankViewHolder(convertView);
        holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.itemLay);
        holder.divider = convertView.findViewById(R.id.itemLine);
        holder.headView = (HeaderView) convertView.findViewById(R.id.headView);
        holder.rankText = (TextView) convertView.findViewById(R.id.rankNum);
        holder.nameText = (TextView) convertView.findViewById(R.id.name);
        holder.sexIcon = (ImageView) convertView.findViewById(R.id.sex);
        holder.ticketText = (TextView) convertView.findViewById(R.id.ticketNum);
        return holder;
    }


    public void bindItem(final GiftRankViewHolder holder, int position) {
        // getItem comes from the base adapter, and each stored item must be a GiftItemBean or this
        // cast throws.
        final GiftItemBean item = (GiftItemBean) getItem(position);

        // The background depends on the row's place. A lone row gets one full background. The
        // first row gets the start piece, the last row the end piece, and the rest the middle
        // piece, so three rows at positions 0, 1, 2 get start, middle, end. The divider is hidden
        // for a lone row and for the last row.
        if (getCount() <= 1) {
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_bg_10));
            holder.divider.setVisibility(View.GONE);
        } else if (position == 0) {
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_start));
        } else if (position == getCount() - 1) {
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_end));
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.myspace_list_item_middle));
        }

        holder.headView.setHeadImg(item.getAvatars_url());
        holder.headView.setSub(item.getAuth_image());
        // The listener captures this bind's item, so a tap opens the space of the uid the row was
        // last bound to.
        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开个人空间
                UserUtils.openSpace(context, item.getFrom_uid());
            }
        });
        // Numbering starts at 4: position 0 shows NO.4 and position 2 shows NO.6.
        holder.rankText.setText("NO." + (position + 4));
        holder.nameText.setText(item.getNick_name());
        // Sex 0 shows the man icon; any other value shows the woman icon.
        if (item.getSex() == 0) {
            holder.sexIcon.setImageResource(R.drawable.man_icon);
        } else {
            holder.sexIcon.setImageResource(R.drawable.woman_icon);
        }
        holder.ticketText.setText("贡献" + item.getSend_fu_sum() + "票");
    }

    public class GiftRankViewHolder extends BaseViewHolder {
        public RelativeLayout itemLayout;
        public HeaderView headView;
        public TextView rankText;
        public TextView nameText;
        public ImageView sexIcon;
        public TextView ticketText;
        public View divider;

        public GiftRankViewHolder(View itemView) {
            super(itemView);
        }
    }
}
