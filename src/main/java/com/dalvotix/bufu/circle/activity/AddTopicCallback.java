/*
 * Handles the reply to a topic post. Both outcomes clear the activity's isSending flag and close
 * its loading dialog. Success then shows a toast and closes the screen, while failure only shows
 * the server message.
 */
package com.dalvotix.bufu.circle.activity;

import com.dalvotix.bufu.bean.http.results.SendTopicResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 发布话题的返回：成功后关闭发布页，失败时提示并可再次发布
 */
final class AddTopicCallback extends OnRequestSimpleListener<SendTopicResult> {
    private final PostReleaseActivity activity;

    AddTopicCallback(PostReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(SendTopicResult result) {
        activity.isSending = false;
        // The dismiss is skipped when loadingDialog was never set.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.getDialog().dismiss();
        }
        ToastHelper.showShort("发布成功");
        activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        activity.isSending = false;
        if (activity.loadingDialog != null) {
            activity.loadingDialog.getDialog().dismiss();
        }
        ToastHelper.showShort(msg);
    }
}
