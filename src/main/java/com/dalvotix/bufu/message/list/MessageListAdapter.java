/*
 * Binds message beans to list rows of two layouts. getItemViewType maps each item's type to a row
 * kind: type 1 becomes a system row and every other value becomes an other row. createViewHolder
 * inflates the layout for that kind and caches its child views in a holder. bind then casts the
 * holder back to the same kind and fills it from the item at that position, so both switches must
 * keep the same view-type values.
 */
package com.dalvotix.bufu.message.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.MultiTypeListAdapter;
import com.dalvotix.bufu.bean.http.bean.MessageListBean;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;

public class MessageListAdapter extends MultiTypeListAdapter<MessageListBean> {

    /**
     * Holds the views of a system row; createViewHolder fills its fields, not the constructor.
     */
    private class SystemMessageViewHolder extends BaseViewHolder {

        private HeaderView headerView;
        private TextView nameText;
        private TextView contentText;
        private TextView timeText;

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Same views as the system holder plus mediaImage, which only the other-row layout has.
     */
    private class OtherMessageViewHolder extends BaseViewHolder {

        private HeaderView headerView;
        private TextView nameText;
        private TextView contentText;
        private TextView timeText;
        private ImageView mediaImage;

        public OtherMessageViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * These are the values getItemViewType returns and that createViewHolder and bind switch on.
     */
    public static final int VIEW_TYPE_SYSTEM = 0;
    public static final int VIEW_TYPE_OTHER = 1;

    public MessageListAdapter(Context context) {
        // 2 matches the two view-type constants handled below.
        super(context, 2);
    }

    public MessageListAdapter(Context context, List<MessageListBean> items) {
        super(context, items, 2);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
        // Stays null if viewType is neither constant, so only 0 and 1 produce a holder.
        BaseViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_SYSTEM:
                // The incoming convertView is not used; a fresh view is inflated on every call.
                convertView = inflater.inflate(R.layout.system_message_item, parent, false);

                SystemMessageViewHolder systemMessageViewHolder = new SystemMessageViewHolder(convertView);
                systemMessageViewHolder.headerView = (HeaderView) convertView.findViewById(R.id.header_view);
                systemMessageViewHolder.nameText = (TextView) convertView.findViewById(R.id.user_name);
                systemMessageViewHolder.contentText = (TextView) convertView.findViewById(R.id.msg_content);
                systemMessageViewHolder.timeText = (TextView) convertView.findViewById(R.id.msg_time);

                viewHolder = systemMessageViewHolder;
                break;
            case VIEW_TYPE_OTHER:
                convertView = inflater.inflate(R.layout.other_message_item, parent, false);

                OtherMessageViewHolder otherMessageViewHolder = new OtherMessageViewHolder(convertView);
                // The other-row layout uses camel-case ids (headerView, userName) while the system
                // layout uses snake_case, so each lookup must match its own layout file.
                otherMessageViewHolder.headerView = (HeaderView) convertView.findViewById(R.id.headerView);
                otherMessageViewHolder.nameText = (TextView) convertView.findViewById(R.id.userName);
                otherMessageViewHolder.contentText = (TextView) convertView.findViewById(R.id.msgContent);
                otherMessageViewHolder.timeText = (TextView) convertView.findViewById(R.id.msgTime);
                otherMessageViewHolder.mediaImage = (ImageView) convertView.findViewById(R.id.mediaImg);

                viewHolder = otherMessageViewHolder;
                break;
        }

        return viewHolder;
    }

    @Override
    public void bind(BaseViewHolder viewHolder, int position, int viewType) {
        MessageListBean messageListBean = getItem(position);

        switch (viewType) {
            case VIEW_TYPE_SYSTEM:
                // The cast holds because viewType comes from the same getItemViewType that chose
                // the holder in createViewHolder.
                SystemMessageViewHolder systemMessageViewHolder = (SystemMessageViewHolder) viewHolder;

                systemMessageViewHolder.headerView.setHeadImg(messageListBean.getAuser_avatars_url());
                systemMessageViewHolder.headerView.setSub(messageListBean.getAuth_image());
                systemMessageViewHolder.nameText.setText(messageListBean.getAuser_nick_name());
                systemMessageViewHolder.contentText.setText(messageListBean.getContent());
                // System rows show an absolute date to the minute, while other rows show a
                // relative time.
                systemMessageViewHolder.timeText.setText(DateUtil.toDateMinute(messageListBean.getCreate_time()));
                break;
            case VIEW_TYPE_OTHER:
                OtherMessageViewHolder otherMessageViewHolder = (OtherMessageViewHolder) viewHolder;

                otherMessageViewHolder.headerView.setHeadImg(messageListBean.getAuser_avatars_url());
                otherMessageViewHolder.headerView.setSub(messageListBean.getAuth_image());
                otherMessageViewHolder.nameText.setText(messageListBean.getAuser_nick_name());
                otherMessageViewHolder.contentText.setText(messageListBean.getContent());
                otherMessageViewHolder.timeText.setText(DateUtil.toRelativeTime(messageListBean.getCreate_time()));

                ImageLoader.loadImageRounded(context, messageListBean.getMedia().getImages_url(), otherMessageViewHolder.mediaImage, 30);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        MessageListBean messageListBean = getItem(position);

        // Returns literal 0 and 1, which equal VIEW_TYPE_SYSTEM and VIEW_TYPE_OTHER. For example,
        // type 1 gives 0 (system), and type 2 or type 0 gives 1 (other).
        return messageListBean.getType() == 1 ? 0 : 1;
    }
}
