/*
 * Handles taps on one Weibo friend row's follow button by forwarding to the adapter's
 * sendAttentionRequest with the row's button and the friend's id and unrelation value.
 */
package com.dalvotix.bufu.space.adapter;

import android.view.View;

import com.dalvotix.bufu.bean.http.results.WeiBoFriend;

final class AttentionClickListener implements View.OnClickListener {

    private final WeiBoFriendListAdapter adapter;
    private final WeiBoFriendListAdapter.WeiBoFriendViewHolder holder;
    private final WeiBoFriend friend;

    private AttentionClickListener(WeiBoFriendListAdapter adapter, WeiBoFriendListAdapter.WeiBoFriendViewHolder holder, WeiBoFriend friend) {
        this.adapter = adapter;
        this.holder = holder;
        this.friend = friend;
    }

    public static View.OnClickListener create(WeiBoFriendListAdapter adapter, WeiBoFriendListAdapter.WeiBoFriendViewHolder holder, WeiBoFriend friend) {
        return new AttentionClickListener(adapter,holder,friend);
    }

    @Override
    public void onClick(View v) {
        // Uses the friend fixed at creation, so the adapter builds a new listener on every bind to
        // keep recycled rows pointing at their current item.
        adapter.sendAttentionRequest(holder.attentionButton, friend.getId(), friend.getUnrelation());
    }
}
