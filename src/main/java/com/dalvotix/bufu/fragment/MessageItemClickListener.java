/*
 * Handles a tap in the message list of MainMsgFragment. The tapped position is mapped back to
 * fragment.items, and the screen to open is chosen from the item's class. A message kind picks its
 * list activity by type. A private letter opens the chat, with the other party's details as
 * extras. Any other item, or a tap outside the data, is ignored.
 */
package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.message.activity.AtMessageActivity;
import com.dalvotix.bufu.message.activity.ChatActivity;
import com.dalvotix.bufu.message.activity.FansMessageActivity;
import com.dalvotix.bufu.message.activity.RemarkMessageActivity;
import com.dalvotix.bufu.message.activity.SystemMessageActivity;
import com.dalvotix.bufu.message.activity.ThumbUpMessageActivity;
import com.dalvotix.bufu.message.bean.MessageItemBean;
import com.dalvotix.bufu.message.bean.MessageItemPriBean;

/**
 * A tap in the message list: a message kind (system, fans, comments, likes, @) opens its list,
 * a private letter opens the chat with its other party.
 */
final class MessageItemClickListener implements AdapterView.OnItemClickListener {
    private final MainMsgFragment fragment;

    MessageItemClickListener(MainMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows of the list come first, so the position is taken back to the data list.
        int index = position - fragment.listView.getListView().getHeaderViewsCount();
        // Taps on rows outside the data list are dropped. For example, with one header, position 3
        // gives index 2, while position 0 gives -1 and is ignored.
        if (index < 0 || index >= fragment.items.size()) {
            return;
        }
        Object item = fragment.items.get(index);
        if (item instanceof MessageItemBean) {
            Class<?> target;
            // Each of the types 1 to 5 maps to one list screen; for example, type 4 opens
            // ThumbUpMessageActivity.
            switch (((MessageItemBean) item).getType()) {
                case 1:
                    target = SystemMessageActivity.class;
                    break;
                case 2:
                    target = FansMessageActivity.class;
                    break;
                case 3:
                    target = RemarkMessageActivity.class;
                    break;
                case 4:
                    target = ThumbUpMessageActivity.class;
                    break;
                case 5:
                    target = AtMessageActivity.class;
                    break;
                // An unknown type opens nothing.
                default:
                    return;
            }
            // Only the target class is sent, so the list screen gets no extras.
            fragment.startActivity(new Intent(fragment.context, target));
        } else if (item instanceof MessageItemPriBean) {
            MessageItemPriBean letter = (MessageItemPriBean) item;
            Intent intent = new Intent(fragment.context, ChatActivity.class);
            // These key names must match the ones ChatActivity reads. They carry the letter's user
            // id, its title as userName, its head URL and its auth image.
            intent.putExtra("buid", letter.getUserId());
            intent.putExtra("userName", letter.getTitle());
            intent.putExtra("imageUrl", letter.getHeadUrl());
            intent.putExtra("authImage", letter.getAuth_image());
            fragment.startActivity(intent);
        }
    }
}
