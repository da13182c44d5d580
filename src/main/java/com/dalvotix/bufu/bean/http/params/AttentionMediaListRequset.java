package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class AttentionMediaListRequset extends BaseRequest {

    private int order;
    private long lastid;

    public void setOrder(int order) {
        this.order = order;
    }

    public void setLastid(long lastid) {
        this.lastid = lastid;
    }

    @Override
    public String requestModelUrl() {
        return "/attentionMediaList.action";
    }
}
