/*
 * Handles the feedback submission request: the loading dialog opens when the request is prepared
 * and closes on either outcome.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.bean.http.results.ProposalResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * 提交意见反馈的回应：成功后感谢并关闭页面，失败时提示服务器的信息
 */
final class ProposalSubmitListener extends OnRequestSimpleListener<ProposalResult> {
    private final ProposalActivity activity;

    ProposalSubmitListener(ProposalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestPrepare() {
        activity.loadingDialog.getDialog().show();
    }

    @Override
    public void onRequestSuccess(ProposalResult result) {
        // Success thanks the user and closes the screen.
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, "提交成功，感谢您的建议！");
        activity.dismissOrFinish();
    }

    @Override
    public void onError(int code, String msg) {
        // On error the screen stays open and shows the server's message.
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, msg);
    }
}
