/*
 * Adapter for the PK message list. createViewHolder inflates the thumb-up message row layout and
 * caches its views in a PkMessageViewHolder, and bind fills them from the PKMessageBean at that
 * position. The row layout is shared, so bind hides the image slot and shows the title bar only
 * above the first row.
 */
package com.dalvotix.bufu.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.bean.tables.PKMessageBean;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;

/**
 * Pk消息列表：发起人头像、昵称、消息内容和时间
 */
public class PkMessageAdapter extends BaseViewHolderAdapter<BaseViewHolder, PKMessageBean> {

    public PkMessageAdapter(Context context) {
        super(context);
    }

    /**
     * 使用传入的列表本身，调用方之后追加的数据在notifyDataSetChanged后显示
     */
    public void setData(List<PKMessageBean> data) {
        setItems(data);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
        // Inflating with the parent but with attachToRoot false keeps the row XML's layout params
        // and leaves attaching the row to the list.
        View itemView = inflater.inflate(R.layout.activity_thumbup_message_item, parent, false);
        PkMessageViewHolder holder = new PkMessageViewHolder(itemView);
        holder.head = (HeaderView) itemView.findViewById(R.id.thumb_head);
        holder.name = (TextView) itemView.findViewById(R.id.thumb_name);
        holder.content = (TextView) itemView.findViewById(R.id.thumb_content);
        holder.time = (TextView) itemView.findViewById(R.id.thumb_time);
        holder.image = (ImageView) itemView.findViewById(R.id.thumb_image);
        holder.titleView = itemView.findViewById(R.id.title_view);
        return holder;
    }

    @Override
    public void bind(BaseViewHolder baseViewHolder, int position) {
        PkMessageViewHolder holder = (PkMessageViewHolder) baseViewHolder;
        PKMessageBean bean = getItem(position);
        holder.head.setHeadImg(bean.getAvatarsUrl());
        // A null name, content or create time becomes empty text, so a recycled row never keeps
        // the values of the row it showed before.
        holder.name.setText(bean.getUserName() == null ? "" : bean.getUserName());
        holder.content.setText(bean.getContent() == null ? "" : bean.getContent());
        // DateUtil.timeAgo turns the stored create time into relative text, and the call is
        // skipped when the time is null.
        holder.time.setText(bean.getCreateTime() == null ? "" : DateUtil.timeAgo(bean.getCreateTime()));
        holder.image.setVisibility(View.GONE);
        // Both visibilities are set on every bind because holders are reused. For example, a
        // holder first bound at position 0 would otherwise keep its title when rebound at position
        // 5.
        holder.titleView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the row's views, looked up once in createViewHolder, so bind does not repeat
     * findViewById.
     */
    public static class PkMessageViewHolder extends BaseViewHolder {
        public HeaderView head;
        public TextView name;
        public TextView content;
        public TextView time;
        public ImageView image;
        public View titleView;

        public PkMessageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
