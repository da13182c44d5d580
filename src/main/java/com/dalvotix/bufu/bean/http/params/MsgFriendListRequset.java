/*
 * Pages "/msgFriendList.action" for two string user IDs, using lastid and pagesize.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MsgFriendListRequset extends BaseRequest {

    /**
     * uid and buid are strings here. All four fields start as null or 0 because the class has only
     * the implicit constructor.
     */
    private String uid;
    private String buid;
    private String lastid;
    private int pagesize;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getBuid() {
        return buid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public String getLastid() {
        return lastid;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPagesize() {
        return pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/msgFriendList.action";
    }
}
