/*
 * Shows a friend picker list that mixes section titles and friends: a String item renders as a
 * title row, and any other item as a SelectFriendBean row. Friend rows show the avatar, name,
 * signature and an on/off marker taken from isLatelyAt, and tapping the avatar opens that user's
 * space. bind uses the index from setNearestIndex, together with the list size, to decide where
 * the separator line is hidden.
 */
package com.dalvotix.bufu.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.MultiTypeListAdapter;
import com.dalvotix.bufu.bean.http.bean.SelectFriendBean;
import com.dalvotix.bufu.bean.http.results.SelectFriendResult;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.UserUtils;

import java.util.List;

public class SelectFriendAdapter extends MultiTypeListAdapter<Object> {

    /**
     * Stays 0 until setNearestIndex is called; bind compares each position against nearestIndex +
     * 1.
     */
    private int nearestIndex;
    private final int TYPE_TITLE = 0, TYPE_ITEM = 1;

    public SelectFriendAdapter(Context context, List<Object> list) {
        // The value 2 equals the two row kinds, TYPE_TITLE and TYPE_ITEM.
        super(context, list, 2);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        BaseViewHolder holder = null;
        View convertView;
        switch (viewType) {
            case TYPE_TITLE:
                convertView = inflater.inflate(R.layout.widget_select_friend_title, parent, false);
                FriendTitleHolder titleHolder = new FriendTitleHolder(convertView);
                titleHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder = titleHolder;
                break;
            case TYPE_ITEM:
                convertView = inflater.inflate(R.layout.list_item_select_friend, parent, false);
                FriendHolder friendHolder = new FriendHolder(convertView);
                friendHolder.headImg = (ImageView) convertView.findViewById(R.id.head);
                friendHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                friendHolder.contentView = (TextView) convertView.findViewById(R.id.content);
                friendHolder.flagImg = (ImageView) convertView.findViewById(R.id.img);
                friendHolder.lineView = convertView.findViewById(R.id.line);
                // Reads the id that bind stores under the R.id.head key, so a recycled row opens
                // the friend it currently shows.
                friendHolder.headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserUtils.openSpace(context, (long) v.getTag(R.id.head));
                    }
                });
                holder = friendHolder;
                break;
        }
        return holder;
    }

    @Override
    public void bind(BaseViewHolder holder, int position, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                FriendTitleHolder titleHolder = (FriendTitleHolder) holder;
                // Title items are plain Strings, which is the test getItemViewType uses.
                titleHolder.titleView.setText((String) getItem(position));
                break;
            case TYPE_ITEM:
                FriendHolder friendHolder = (FriendHolder) holder;
                SelectFriendBean friendBean = (SelectFriendBean) getItem(position);
                // Stores the id for the avatar click handler, under a key: Glide keeps its request
                // in the avatar's plain tag.
                friendHolder.headImg.setTag(R.id.head, friendBean.getId());
                friendHolder.nameView.setText(friendBean.getNick_name());
                friendHolder.contentView.setText(friendBean.getSignature());
                ImageLoader.loadAvatar(context, friendBean.getAvatars_url(), friendHolder.headImg);
                // The marker's background follows isLatelyAt.
                if (friendBean.isLatelyAt) {
                    friendHolder.flagImg.setBackgroundResource(R.drawable.toggle_button_green_on);
                } else {
                    friendHolder.flagImg.setBackgroundResource(R.drawable.toggle_button_green_off);
                }
                // && binds before ||, so the line is hidden for a nearest-type friend at position
                // nearestIndex + 1 and for the final row whatever its type. With nearestIndex 2,
                // for example, the line is hidden at position 3 if that item is a nearest bean.
                // Both branches set visibility, so a recycled row never keeps its old state.
                if ((friendBean instanceof SelectFriendResult.SelectFriend.SelectFriendNearestBean) && position == nearestIndex + 1 || position == getCount() - 1) {
                    friendHolder.lineView.setVisibility(View.GONE);
                } else {
                    friendHolder.lineView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void setNearestIndex(int nearestIndex) {
        this.nearestIndex = nearestIndex;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a String is treated as a friend, and bind then casts it to
        // SelectFriendBean.
        return getItem(position) instanceof String ? TYPE_TITLE : TYPE_ITEM;
    }

    public class FriendTitleHolder extends BaseViewHolder {
        public TextView titleView;


        public FriendTitleHolder(View itemView) {
            super(itemView);
        }
    }


    public class FriendHolder extends BaseViewHolder {
        public ImageView headImg;
        public TextView nameView;
        public TextView contentView;
        public ImageView flagImg;
        public View lineView;

        public FriendHolder(View itemView) {
            super(itemView);
        }
    }
}
