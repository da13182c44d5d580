/*
 * Handles the answer to a change of the user's mark. On success, the trimmed text in the edit box
 * is written into the cached user, a toast confirms it and the screen closes. On failure, only the
 * server's message is shown.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.bean.http.DisagreeResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 修改不服号的回应：成功后记下新号码并关闭页面，失败时提示服务器的信息
 */
final class DisagreeResponseListener extends OnRequestSimpleListener<DisagreeResult> {
    private final BuFuMarkEditActivity activity;

    DisagreeResponseListener(BuFuMarkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(DisagreeResult result) {
        // When there is no cached user, the toast and the close still happen.
        if (UserUtils.getUser() != null) {
            UserUtils.getUser().setDisagree_no(activity.markEdit.getText().toString().trim());
        }
        ToastHelper.showShort("修改成功");
        activity.dismissOrFinish();
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
    }
}
