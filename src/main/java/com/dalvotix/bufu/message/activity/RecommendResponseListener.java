/*
 * Converts a user-search response into the follow-list row type so search results can reuse the
 * same adapter rows as followed users, then hands the rows and the request type to
 * SendPrivateLetterActivity.showUsers. On failure it shows the message in a toast and passes it to
 * showUsersError with the same type.
 */
package com.dalvotix.bufu.message.activity;

import com.dalvotix.bufu.bean.http.bean.RecommendUsersBean;
import com.dalvotix.bufu.bean.http.results.RecommendUsersResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.message.bean.http.results.FollowResultBean;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索用户返回：转为列表所用的用户条目，type 1 替换列表，type 2 追加
 */
final class RecommendResponseListener extends OnRequestSimpleListener<RecommendUsersResult> {
    private final SendPrivateLetterActivity activity;
    private final int type;

    RecommendResponseListener(SendPrivateLetterActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onRequestSuccess(RecommendUsersResult result) {
        // Stays null when the result, its body or its user list is missing, so in that case
        // showUsers receives null rather than an empty list.
        List<FollowResultBean.FollowUserBean> users = null;
        if (result != null && result.getBody() != null && result.getBody().getUsers() != null) {
            users = new ArrayList<>();
            for (RecommendUsersBean bean : result.getBody().getUsers()) {
                FollowResultBean.FollowUserBean user = new FollowResultBean.FollowUserBean();
                user.setUid(bean.getUid());
                user.setNick_name(bean.getNick_name());
                user.setAvatars_url(bean.getAvatars_url());
                user.setAuth_image(bean.getAuth_image());
                // Search pages continue after the last user's id.
                user.setOrder_id(bean.getUid());
                users.add(user);
            }
        }
        // The type is passed through unchanged, so the activity alone decides whether these rows
        // replace or extend the list.
        activity.showUsers(users, type);
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
        activity.showUsersError(msg, type);
    }
}
