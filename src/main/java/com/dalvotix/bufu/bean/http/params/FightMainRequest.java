/*
 * Holds paging and identity values for the fight main action: a page index, a page size, a
 * sub-match id and a user id. There is no constructor beyond the default one, so every value must
 * be set through its setter or it stays zero.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class FightMainRequest extends BaseRequest {

    private int pageindex;
    private int pagesize;
    private long sub_match_id;
    private long uid;

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setSub_match_id(long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/fightMain.action";
    }

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public long getSub_match_id() {
        return sub_match_id;
    }

    public long getUid() {
        return uid;
    }
}
