/*
 * Lists gift senders as rows of one grouped card. createViewHolder inflates a row and looks up its
 * views once, and bindViewHolder casts each holder back to GiftViewHolder for bindGiftView.
 * Binding picks the row's background and divider from its place in the list. It then fills avatar,
 * rank label, name, sex icon and vote count from a GiftItemBean, and makes the avatar open that
 * sender's space.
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
import com.dalvotix.bufu.adapter.ViewHolderAdapter;
import com.dalvotix.bufu.space.bean.results.GiftItemBean;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.HeaderView;

public class GiftAdapter extends ViewHolderAdapter {

    public GiftAdapter(Context context) {
        super(context);
    }

    @Override
    public GiftViewHolder createViewHolder(ViewGroup parent, View convertView) {
        GiftViewHolder holder = null;
        View itemView = inflater.inflate(R.layout.myspace_gift_item, parent, false);
        holder = new GiftViewHolder(itemView);
        holder.itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLay);
        holder.divider = itemView.findViewById(R.id.itemLine);
        holder.headView = (HeaderView) itemView.findViewById(R.id.headView);
        holder.rankNumView = (TextView) itemView.findViewById(R.id.rankNum);
        holder.nameView = (TextView) itemView.findViewById(R.id.name);
        holder.sexIcon = (ImageView) itemView.findViewById(R.id.sex);
        holder.ticketNumView = (TextView) itemView.findViewById(R.id.ticketNum);
        return holder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindGiftView((GiftViewHolder) holder, position);
    }

    public void bindGiftView(GiftViewHolder holder, int position) {
        final int pos = position;
        // getItem returns Object here, so the adapter's items must be GiftItemBean entries.
        final GiftItemBean item = (GiftItemBean) getItem(position);
        // Each branch sets the divider's visibility because rows are recycled. With three items,
        // rows 0, 1 and 2 get the start, middle and end pieces, and only rows 0 and 1 show a
        // divider. A single item gets the standalone card and no divider.
        if (getCount() <= 1) {
            holder.itemLayout.setBackground(context.getResources()
                    .getDrawable(R.drawable.myspace_bg_10));
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.itemLayout.setBackground(context.getResources()
                        .getDrawable(R.drawable.myspace_list_item_start));
            } else if (position == getCount() - 1) {
                holder.itemLayout.setBackground(context.getResources()
                        .getDrawable(R.drawable.myspace_list_item_end));
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.itemLayout.setBackground(context.getResources()
                        .getDrawable(R.drawable.myspace_list_item_middle));
            }
        }
        holder.headView.setHeadImg(item.getAvatars_url());
        holder.headView.setSub(item.getAuth_image());
        // The listener captures this row's item, replacing whatever a recycled view was bound to.
        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUtils.openUserSpace(GiftAdapter.this.context, item.getFrom_uid());
            }
        });
        // Ranks start at four: position 0 is labelled NO.4 and position 2 NO.6.
        holder.rankNumView.setText("NO." + (pos + 4));
        holder.nameView.setText(item.getNick_name());
        // Sex 0 gets the man icon; every other value gets the woman icon.
        if (item.getSex() == 0) {
            holder.sexIcon.setImageResource(R.drawable.man_icon);
        } else {
            holder.sexIcon.setImageResource(R.drawable.woman_icon);
        }
        holder.ticketNumView.setText("贡献" + item.getSend_fu_sum() + "票");
    }

    public class GiftViewHolder extends BaseViewHolder {
        public RelativeLayout itemLayout;
        public HeaderView headView;
        public TextView rankNumView;
        public TextView nameView;
        public ImageView sexIcon;
        public TextView ticketNumView;
        public View divider;

        public GiftViewHolder(View itemView) {
            super(itemView);
        }
    }
}
