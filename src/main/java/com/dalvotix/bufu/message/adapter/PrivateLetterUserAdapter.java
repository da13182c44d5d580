/*
 * Adapter for the user list on the private-letter page. It takes FollowUserBean rows whether they
 * came from the follow list or from a search. createViewHolder inflates the fans row layout into a
 * UserViewHolder, and bind sets the auth badge, avatar and nickname.
 */
package com.dalvotix.bufu.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.message.bean.http.results.FollowResultBean;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;

/**
 * 发私信页的用户列表：关注的人或搜索到的用户，显示头像和昵称
 */
public class PrivateLetterUserAdapter extends BaseViewHolderAdapter<BaseViewHolder, FollowResultBean.FollowUserBean> {

    public PrivateLetterUserAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the adapter's backing list from getItems, so callers can read the current rows, for
     * example to find the last user for paging.
     */
    public List<FollowResultBean.FollowUserBean> getData() {
        return getItems();
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
        View itemView = inflater.inflate(R.layout.list_item_fans, parent, false);
        UserViewHolder holder = new UserViewHolder(itemView);
        holder.avatar = (HeaderView) itemView.findViewById(R.id.fansImage);
        holder.nameText = (TextView) itemView.findViewById(R.id.fansName);
        holder.timeText = (TextView) itemView.findViewById(R.id.fansTime);
        holder.titleDivider = itemView.findViewById(R.id.title_view);
        return holder;
    }

    @Override
    public void bind(BaseViewHolder baseViewHolder, int position) {
        UserViewHolder holder = (UserViewHolder) baseViewHolder;
        FollowResultBean.FollowUserBean bean = getItem(position);
        // Badge and avatar are both set on every bind, so a recycled row shows this user's images.
        holder.avatar.setSub(bean.getAuth_image());
        holder.avatar.setHeadImg(bean.getAvatars_url());
        holder.nameText.setText(bean.getNick_name() == null ? "" : bean.getNick_name());
        // The fans row has a time field that this list does not use, so it is hidden on every
        // bind.
        holder.timeText.setVisibility(View.GONE);
        // Reset on each bind because holders are recycled, so only the row at position 0 shows the
        // title divider.
        holder.titleDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Caches the row's views from createViewHolder for bind to fill.
     */
    public static class UserViewHolder extends BaseViewHolder {
        public HeaderView avatar;
        public TextView nameText;
        public TextView timeText;
        public View titleDivider;

        public UserViewHolder(View itemView) {
            super(itemView);
        }
    }
}
