/*
 * Carries a phone string for the SMS-code endpoint named by requestModelUrl, with a separate
 * mobile field beside it.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class SmsCodeRequest extends BaseRequest {

    private String phone;
    private String mobile;

    public SmsCodeRequest() {
    }

    /**
     * Sets only phone. mobile stays null unless setMobile is called, since the two fields are
     * stored independently.
     */
    public SmsCodeRequest(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String requestModelUrl() {
        return "/smsCode.action";
    }
}
