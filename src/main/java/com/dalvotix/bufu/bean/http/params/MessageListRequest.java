/*
 * Pages through "/messageList.action" for the user in uid, using lastid and pagesize.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MessageListRequest extends BaseRequest {

    /**
     * No constructor takes values, so all three fields must be set; until then uid and pagesize
     * are 0 and lastid is null.
     */
    private long uid;
    private String lastid;
    private int pagesize;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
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
        return "/messageList.action";
    }
}
