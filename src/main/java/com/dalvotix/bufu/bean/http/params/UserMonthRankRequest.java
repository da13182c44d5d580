/*
 * Holds pageindex and pagesize for the user month rank endpoint. Both ints start at 0, and
 * requestModelUrl returns the fixed path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class UserMonthRankRequest extends BaseRequest {

    private int pageindex;
    private int pagesize;

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/userMonthRank.action";
    }
}
