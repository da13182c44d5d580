/*
 * Shows a list of MsgListBean fan entries, one row layout per item. createViewHolder inflates a
 * fresh FansViewHolder and caches its views, and bind fills them for each position. Each row shows
 * the avatar with its auth badge, the nickname and a month-day time. The title divider appears
 * only on the first row.
 */
package com.dalvotix.bufu.message.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.bean.http.bean.MsgListBean;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.widget.HeaderView;

public class FansListAdapter extends BaseViewHolderAdapter<BaseViewHolder, MsgListBean> {

    public FansListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bind(BaseViewHolder baseViewHolder, int position) {
        bindViewHolder((FansViewHolder) baseViewHolder, position);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
        return inflateViewHolder(parent, convertView);
    }

    public static class FansViewHolder extends BaseViewHolder {
        public HeaderView avatar;
        public TextView nameText;
        public TextView timeText;
        public TextView extraText;
        public View titleDivider;

        public FansViewHolder(View itemView) {
            super(itemView);
        }
    }

    public FansViewHolder inflateViewHolder(ViewGroup parent, View convertView) {
        // convertView is ignored; each call inflates a new row against parent without attaching
        // it, so the parent's layout params apply.
        View itemView = inflater.inflate(R.layout.list_item_fans, parent, false);
        FansViewHolder holder = new FansViewHolder(itemView);
        holder.avatar = (HeaderView) itemView.findViewById(R.id.fansImage);
        holder.nameText = (TextView) itemView.findViewById(R.id.fansName);
        holder.timeText = (TextView) itemView.findViewById(R.id.fansTime);
        holder.titleDivider = itemView.findViewById(R.id.title_view);
        return holder;
    }

    public void bindViewHolder(FansViewHolder holder, int position) {
        MsgListBean bean = getItem(position);
        holder.avatar.setSub(bean.getAuth_image());
        holder.avatar.setHeadImg(bean.getAuser_avatars_url());
        holder.nameText.setText(bean.getAuser_nick_name());
        // The time text is set only for a non-empty create_time and is formatted by
        // DateUtil.toMonthDayTime.
        if (bean.getCreate_time().length() > 0) {
            holder.timeText.setText(DateUtil.toMonthDayTime(bean.getCreate_time()));
        }
        // Stores the user id on the avatar view, though this adapter attaches no click listener
        // that reads it.
        holder.avatar.setTag(bean.getAuser_id());
        // Only position 0 shows the divider; every other row hides it with GONE, so it takes no
        // space.
        if (position == 0) {
            holder.titleDivider.setVisibility(View.VISIBLE);
        } else {
            holder.titleDivider.setVisibility(View.GONE);
        }
    }
}
