/*
 * Holds a user id, nonce_str, sign and an int flag for the watch-task endpoint. It extends
 * BaseParamBean and overrides requestModelUrl with a fixed path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class WatchTaskRequest extends BaseParamBean {

    private long uid;
    private String nonce_str;
    private String sign;
    private int flag;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    /**
     * The sign string is stored as passed. Nothing here computes it from nonce_str or the other
     * fields, or checks it.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public String requestModelUrl() {
        return "/watchTask.action";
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

    public int getFlag() {
        return flag;
    }
}
