/*
 * Opens ChatActivity for the tapped user. It passes the user's id, nickname, avatar URL and auth
 * image as Bundle extras under the keys buid, userName, imageUrl and authImage.
 */
package com.dalvotix.bufu.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.message.bean.http.results.FollowResultBean;

/**
 * 点击用户进入与其的私信聊天
 */
final class SendLetterItemClickListener implements AdapterView.OnItemClickListener {
    private final SendPrivateLetterActivity activity;

    SendLetterItemClickListener(SendPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row has no user behind it.
        if (position < 0 || position >= activity.userAdapter.getCount()) {
            return;
        }
        // The item comes from the adapter, which holds either followed users or search results
        // depending on the current mode.
        FollowResultBean.FollowUserBean user = activity.userAdapter.getItem(position);
        Intent intent = new Intent(activity, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("buid", user.getUid());
        bundle.putString("userName", user.getNick_name());
        bundle.putString("imageUrl", user.getAvatars_url());
        bundle.putString("authImage", user.getAuth_image());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
