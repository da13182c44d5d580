/*
 * Pages the "/otherAttentionList.action" request for two user IDs, buid and uid, using lastid and
 * pageSize.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class OtherAttentionListRequest extends BaseRequest {

    /**
     * Unlike in MsgFriendListRequset, buid and lastid are longs here, so an unset lastid reads 0
     * instead of null.
     */
    private long buid;
    private long lastid;
    private int pageSize;
    private long uid;

    public void setBuid(long buid) {
        this.buid = buid;
    }

    public void setLastid(long lastid) {
        this.lastid = lastid;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getBuid() {
        return buid;
    }

    public long getLastid() {
        return lastid;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public String requestModelUrl() {
        return "/otherAttentionList.action";
    }
}
