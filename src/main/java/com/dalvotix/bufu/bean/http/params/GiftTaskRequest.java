/*
 * Holds a user id, a nonce string and a signature for the gift-task action, and extends
 * BaseParamBean. The nonce and sign are stored as given; nothing here generates or checks them.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class GiftTaskRequest extends BaseParamBean {

    private long uid;
    private String nonce_str;
    private String sign;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String requestModelUrl() {
        return "/giftTask.action";
    }

    public long getUid() {
        return uid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getSign() {
        return sign;
    }
}
