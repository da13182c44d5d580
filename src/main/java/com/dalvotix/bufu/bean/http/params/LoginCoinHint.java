package com.dalvotix.bufu.bean.http.params;

public class LoginCoinHint {

    private long uid;

    public void setUid(long uid) {
        this.uid = uid;
    }
}
