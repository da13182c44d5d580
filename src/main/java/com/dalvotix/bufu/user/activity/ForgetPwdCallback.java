/*
 * Handles the server's answer to the phone step. On success it moves on to ForgetPasswordActivity;
 * on error it shows the server message and stays on the phone page.
 */
package com.dalvotix.bufu.user.activity;

import android.content.Intent;

import com.dalvotix.bufu.bean.http.results.ResultBean;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * 忘记密码第一步的回应：验证码已发到该手机，记下号码（ForgetPasswordActivity 从 "mobile" 读它）
 * 并进入设置新密码页
 */
final class ForgetPwdCallback extends OnRequestSimpleListener<ResultBean> {
    private final ForgetPasswordPhoneActivity activity;
    private final String tel;

    ForgetPwdCallback(ForgetPasswordPhoneActivity activity, String tel) {
        this.activity = activity;
        this.tel = tel;
    }

    @Override
    public void onRequestSuccess(ResultBean result) {
        // Stored before the next page starts, so the number is already there when that page reads
        // it.
        LogUtil.put("mobile", tel);
        activity.startActivity(new Intent(activity, ForgetPasswordActivity.class));
        // Finishing removes the phone page from the back stack.
        activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(activity, msg);
    }
}
