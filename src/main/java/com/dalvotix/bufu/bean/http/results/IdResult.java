package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class IdResult extends BaseResult {

    private long body;

    public long getBody() {
        return body;
    }

    public void setBody(long body) {
        this.body = body;
    }
}
