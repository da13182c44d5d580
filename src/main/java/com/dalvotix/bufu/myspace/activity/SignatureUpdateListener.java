/*
 * Handles saving the signature: a loading dialog is built and shown when the request starts, and
 * is dismissed on either outcome.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.bean.http.results.UpdateSignatureResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.UserSession;

import org.simple.eventbus.EventBus;

/**
 * 保存签名的回应：成功后把新签名写进当前用户、通知“我的”页面刷新并关闭页面；
 * 失败时提示服务器的信息
 */
final class SignatureUpdateListener extends OnRequestSimpleListener<UpdateSignatureResult> {
    private final SignaTureEditActivity activity;

    SignatureUpdateListener(SignaTureEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestPrepare() {
        activity.loadingDialog.build().show();
    }

    @Override
    public void onRequestSuccess(UpdateSignatureResult result) {
        dismissLoading();
        // The new signature comes from the activity, not from the answer; the whole user is then
        // posted under the "myInfoUpdata" tag for subscribers.
        UserSession.getUser().setSignature(activity.newSignature);
        EventBus.getDefault().post(UserSession.getUser(), "myInfoUpdata");
        ToastUtils.show(activity, "保存成功");
        activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        dismissLoading();
        ToastUtils.show(activity, msg);
    }

    private void dismissLoading() {
        // Dismisses only when a dialog was built, so an answer arriving before onRequestPrepare
        // has run does nothing here.
        if (activity.loadingDialog.getDialog() != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
