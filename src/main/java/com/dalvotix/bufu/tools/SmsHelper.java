/*
 * Asks the server, with a ForgetPwdParamBean request, to send the phone another code, and can show
 * the outcome as a toast. Toasts appear only after registerSendReceiver and before release,
 * because both callbacks check reportResult and the context.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import com.dalvotix.bufu.utils.ToastUtils;

import com.dalvotix.bufu.bean.http.results.ResultBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.user.bean.ForgetPwdParamBean;

/**
 * 重新发送验证码：请服务器再给这个手机发一条验证码短信
 */
public class SmsHelper {

    private Context context;
    private final String phone;
    /**
     * False by default, so a send without a registerSendReceiver call stays silent.
     */
    private boolean reportResult;

    public SmsHelper(Context context, String phone) {
        this.context = context;
        this.phone = phone;
    }

    /**
     * 发送结果（成功或失败原因）以提示告知用户
     */
    public void registerSendReceiver() {
        reportResult = true;
    }

    public void sendSms() {
        ForgetPwdParamBean bean = new ForgetPwdParamBean(phone);
        ObjectRequest<ResultBean> request = new ObjectRequest<ResultBean>(bean, ResultBean.class,
                new OnRequestSimpleListener<ResultBean>() {
                    @Override
                    public void onRequestSuccess(ResultBean result) {
                        // The null check matters because release clears the context while the
                        // request may still answer.
                        if (reportResult && context != null) {
                            ToastUtils.show(context, "验证码已发送");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (reportResult && context != null) {
                            ToastUtils.show(context, msg);
                        }
                    }
                }, this);
        // The helper itself is handed to the request as its last argument, and the same object is
        // passed to cancelAll in release.
        VolleyClient.getInstance().addRequest(request);
    }

    public void release() {
        reportResult = false;
        context = null;
        VolleyClient.getInstance().cancelAll(this);
    }
}
