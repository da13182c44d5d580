/*
 * Opens a user-info dialog when a chat row is tapped, reading the adapter and room info straight
 * from the owning LiveChatView.
 */
package com.dalvotix.bufu.onlive.component.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.onlive.LiveRoomUtils;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.component.dialog.HorizontalUserInfoDialog;
import com.dalvotix.bufu.onlive.component.dialog.LiveVerticalUserInfoDialog;

final class ChatItemClickListener implements OnItemClickListener {
    private final LiveChatView chatView;

    private ChatItemClickListener(LiveChatView chatView) {
        this.chatView = chatView;
    }

    public static OnItemClickListener create(LiveChatView chatView) {
        return new ChatItemClickListener(chatView);
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        // Rows whose message has no userInfo, or whose type is 1 or 4, do nothing; system messages
        // from loadSystemMessages are type 4.
        if (position >= 0 && position < chatView.adapter.getItemCount()) {
            LiveMessageBean message = chatView.adapter.getItem(holder.getLayoutPosition());
            if (message.userInfo != null &&
                    message.getType() != 1 &&
                    message.getType() != 4) {
                (LiveRoomUtils.isNotEarlyState(chatView.roomInfo.getState()) ?
                        new HorizontalUserInfoDialog(chatView.getContext(), message.userInfo, chatView.roomInfo) :
                        new LiveVerticalUserInfoDialog(chatView.getContext(), message.userInfo, chatView.roomInfo)).show();
            }
        }
    }
}
