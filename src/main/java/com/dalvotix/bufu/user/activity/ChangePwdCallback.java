/*
 * Answers the change-password request for ForgetPasswordActivity: on success, a toast and then
 * dismissOrFinish; on error, a toast with the server's message.
 */
package com.dalvotix.bufu.user.activity;

import com.dalvotix.bufu.bean.http.results.ResultBean;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * 修改密码的回应：成功后关闭页面，失败时提示服务器的信息
 */
final class ChangePwdCallback extends OnRequestSimpleListener<ResultBean> {
    private final ForgetPasswordActivity activity;

    ChangePwdCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(ResultBean result) {
        ToastUtils.show(activity, "密码修改成功");
        activity.dismissOrFinish();
    }

    @Override
    public void onError(int code, String msg) {
        // The page stays open on error; only the message is shown.
        ToastUtils.show(activity, msg);
    }
}
