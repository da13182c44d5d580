/*
 * Holds a user ID for the "/loginCoinHint.action" call and extends BaseParamBean instead of
 * BaseRequest, as OpenAppRequest does.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LoginCoinHint extends BaseParamBean {

    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/loginCoinHint.action";
    }
}
