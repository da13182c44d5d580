/*
 * Adapter for the list of users who liked something, on the shared ViewHolderAdapter base: each
 * row shows avatar, nickname, signature and a follow button. createViewHolder inflates a row once
 * and attaches a click listener that reads the holder's userId only when tapped. bindViewHolder
 * rewrites that id and every view from the bean at the position, so a recycled row opens and shows
 * the right user. setList and addList feed the rows and redraw.
 */
package com.dalvotix.bufu.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.ViewHolderAdapter;
import com.dalvotix.bufu.bean.http.results.SupportListBean;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;

/**
 * 点赞用户列表
 * A tap on a row opens that user's page; the attention button shows whether the viewer follows
 * the user (status_a 1).
 */
public class SupportListAdapter extends ViewHolderAdapter<SupportListAdapter.ViewHolder, SupportListBean> {

    public SupportListAdapter(Context context) {
        super(context);
    }

    public List<SupportListBean> getList() {
        return getItems();
    }

    /**
     * Replaces the rows; a null list empties the list.
     */
    public void setList(List<SupportListBean> list) {
        clear();
        addList(list);
    }

    /**
     * notifyDataSetChanged runs even for a null list, so setList(null) still redraws the now empty
     * list after clear.
     */
    public void addList(List<SupportListBean> list) {
        if (list != null) {
            addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, View convertView) {
        View v = inflater.inflate(R.layout.list_item_more_user, parent, false);
        final ViewHolder holder = new ViewHolder(v);
        holder.headView = (HeaderView) v.findViewById(R.id.head);
        holder.nameView = (TextView) v.findViewById(R.id.name);
        holder.signView = (TextView) v.findViewById(R.id.sign);
        holder.attentionBtn = v.findViewById(R.id.attention);
        // Only the holder is captured, not an id, because the same holder is bound again to other
        // positions as rows are recycled.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserUtils.openUserPage(context, holder.userId);
            }
        });
        return holder;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        SupportListBean item = getItem(position);
        holder.userId = item.getId();
        holder.nameView.setText(item.getNick_name());
        holder.headView.setHeadImg(item.getAvatars_url());
        // Empty or null signatures become an empty string, so a recycled row never keeps the
        // previous user's text.
        holder.signView.setText(TextUtils.isEmpty(item.getSignature()) ? "" : item.getSignature());
        // The row of the logged-in user gets no follow button; every other row sets both
        // visibility and selected state on each bind, since a recycled view keeps whatever the
        // last bind left.
        if (item.getId() == UserUtils.getUserId()) {
            holder.attentionBtn.setVisibility(View.GONE);
        } else {
            holder.attentionBtn.setVisibility(View.VISIBLE);
            holder.attentionBtn.setSelected(item.getStatus_a() == 1);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        /**
         * Written in bindViewHolder and read by the row click listener.
         */
        long userId;
        HeaderView headView;
        TextView nameView;
        TextView signView;
        View attentionBtn;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
