/*
 * Passes the follow list to showUsers along with the request's type, and the activity decides
 * whether to replace or append. The list is null when the result itself is null. On error it shows
 * the message as a toast and hands the message and type to showUsersError.
 */
package com.dalvotix.bufu.message.activity;

import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.message.bean.http.results.FollowResultBean;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * 关注的人列表返回：type 1 替换列表，type 2 追加到末尾
 */
final class FollowResponseListener extends OnRequestSimpleListener<FollowResultBean> {
    private final SendPrivateLetterActivity activity;
    private final int type;

    FollowResponseListener(SendPrivateLetterActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onRequestSuccess(FollowResultBean result) {
        activity.showUsers(result == null ? null : result.getBody(), type);
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
        activity.showUsersError(msg, type);
    }
}
