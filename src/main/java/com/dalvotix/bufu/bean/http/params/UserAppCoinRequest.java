/*
 * Wraps a single user id for the user-app-coin endpoint named by requestModelUrl. The id reads 0
 * until setUid runs.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class UserAppCoinRequest extends BaseRequest {

    private long uid;

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/userAppCoin.action";
    }

    public long getUid() {
        return uid;
    }
}
