package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MsgFriendListRequset extends BaseRequest {

    private String uid;
    private String buid;
    private String lastid;
    private int pagesize;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/msgFriendList.action";
    }
}
