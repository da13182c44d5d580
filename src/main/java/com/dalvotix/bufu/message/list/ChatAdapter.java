/*
 * Binds chat messages into three row kinds chosen by each message's type: 0 a time tip, 1 a
 * friend's text on the left, 2 the user's own text on the right. The host calls setUserInfo to
 * supply both user ids and avatar data, and setViewMode to turn avatar taps on or off. bind and
 * the click listeners read those fields only when they run, so values set after rows exist still
 * apply to later binds and taps. createViewHolder builds each holder and looks up its views once;
 * bind only fills them.
 */
package com.dalvotix.bufu.message.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.MultiTypeListAdapter;
import com.dalvotix.bufu.message.bean.MessageBean;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.HeaderView;

public class ChatAdapter extends MultiTypeListAdapter<MessageBean> {
    /**
     * selfId and friendId are read by the avatar click listeners at tap time, not copied when the
     * holder is created.
     */
    long selfId;
    long friendId;
    private String selfAvatarUrl;
    private String friendAvatarUrl;
    private String friendAuthImage;
    /**
     * 0 is the default and the only mode in which avatar taps open a user space; any other value
     * turns the taps off.
     */
    int viewMode = 0;

    public ChatAdapter(Context context, int maxItemType) {
        super(context, maxItemType);
    }

    @Override
    public int getItemViewType(int position) {
        // The message's own type is the view type, so only 0, 1 and 2 have a layout; for example,
        // a type 3 message reaches createViewHolder and gets a null holder.
        return getItem(position).getType();
    }

    @Override
    public void bind(BaseViewHolder viewHolder, int position, int type) {
        MessageBean bean = getItem(position);
        // type is the value getItemViewType returned for this position, so each cast matches the
        // holder that createViewHolder built for it.
        switch (type) {
            case 0:
                TimeTipViewHolder vh0 = (TimeTipViewHolder) viewHolder;
                vh0.timeText.setText(bean.getValue());
                break;
            case 1:
                LeftTextViewHolder vh1 = (LeftTextViewHolder) viewHolder;
                vh1.text.setText(bean.getValue());
                // The avatar and auth badge are set only when the friend avatar URL is non-empty;
                // otherwise the HeaderView is left untouched.
                if (!TextUtils.isEmpty(friendAvatarUrl)) {
                    vh1.icon.setHeadImg(friendAvatarUrl);
                    vh1.icon.setSub(friendAuthImage);
                }
                vh1.text.setText(bean.getValue());
                break;
            case 2:
                RightTextViewHolder vh2 = (RightTextViewHolder) viewHolder;
                vh2.text.setText(StringHelper.decodeUnicode(bean.getValue()));
                vh2.text.setText(bean.getValue());
                if (!TextUtils.isEmpty(selfAvatarUrl)) {
                    vh2.icon.setHeadImg(selfAvatarUrl);
                    // Unlike the friend row, the auth badge comes from UserUtils.getUserInfo()
                    // rather than from a field set through setUserInfo.
                    vh2.icon.setSub(UserUtils.getUserInfo().getAuth_image());
                }
                break;
        }
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
        BaseViewHolder holder = null;
        // Inflated views get their child references cached on the holder, so bind never calls
        // findViewById.
        switch (viewType) {
            case 0://时间
                convertView = this.inflater.inflate(R.layout.list_item_time_tip, null);
                holder = new TimeTipViewHolder(convertView);
                TimeTipViewHolder time_tip_holder = (TimeTipViewHolder) holder;
                time_tip_holder.timeText = (TextView) convertView.findViewById(R.id.tv_time_tip);
                break;
            case 1://左边文字
                convertView = this.inflater.inflate(R.layout.list_item_left_text, null);
                holder = new LeftTextViewHolder(convertView);
                LeftTextViewHolder left_holder = (LeftTextViewHolder) holder;
                left_holder.icon = (HeaderView) convertView.findViewById(R.id.left_iv_icon);
                left_holder.text = (TextView) convertView.findViewById(R.id.btn_left_text);
                left_holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // viewMode is read at click time; in mode 0 the tap opens the friend's
                        // space, and in any other mode it does nothing.
                        if (viewMode == 0)
                            UserUtils.openSpace(context, friendId);
                    }
                });
                break;
            case 2://右边文字
                convertView = this.inflater.inflate(R.layout.list_item_right_text, null);
                holder = new RightTextViewHolder(convertView);
                RightTextViewHolder right_holder = (RightTextViewHolder) holder;
                right_holder.icon = (HeaderView) convertView.findViewById(R.id.right_iv_icon);
                right_holder.text = (TextView) convertView.findViewById(R.id.btn_right_text);
                right_holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the left avatar, but it opens the space of selfId.
                        if (viewMode == 0)
                            UserUtils.openSpace(context, selfId);
                    }
                });
                break;
        }
        return holder;
    }

    private class TimeTipViewHolder extends BaseViewHolder {
        private TextView timeText;

        public TimeTipViewHolder(View view) {
            super(view);
        }
    }

    private class LeftTextViewHolder extends BaseViewHolder {
        private TextView text;
        private HeaderView icon;

        public LeftTextViewHolder(View view) {
            super(view);
        }
    }

    private class RightTextViewHolder extends BaseViewHolder {
        private TextView text;
        private HeaderView icon;

        public RightTextViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Stores the values for later binds and taps only; it does not refresh rows that are already
     * shown.
     */
    public void setUserInfo(long selfId, long friendId, String selfAvatarUrl, String friendAvatarUrl, String friendAuthImage) {
        this.selfId = selfId;
        this.friendId = friendId;
        this.selfAvatarUrl = selfAvatarUrl;
        this.friendAvatarUrl = friendAvatarUrl;
        this.friendAuthImage = friendAuthImage;
    }

    /**
     * Rows already created pick up the new mode, because their listeners read viewMode when
     * tapped.
     */
    public void setViewMode(int mode) {
        this.viewMode = mode;
    }
}
