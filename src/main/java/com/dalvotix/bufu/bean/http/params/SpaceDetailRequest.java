/*
 * Parameter holder for the request at /user/UserInfoDetail.action; there is no constructor taking
 * values, so callers fill it through the setters before use.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class SpaceDetailRequest extends BaseParamBean {

    private Long auid;
    private Long buid;
    private String time1;
    private Integer pagesize;
    /**
     * Unlike auid, buid and pagesize, which are boxed and stay null until set, lastid is a
     * primitive that starts at 0, so an unset value reads the same as an explicit 0.
     */
    private long lastid;

    public Long getAuid() {
        return auid;
    }

    public void setAuid(Long auid) {
        this.auid = auid;
    }

    public Long getBuid() {
        return buid;
    }

    public void setBuid(Long buid) {
        this.buid = buid;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    public long getLastid() {
        return lastid;
    }

    public void setLastid(long lastid) {
        this.lastid = lastid;
    }

    @Override
    public String requestModelUrl() {
        return "/user/UserInfoDetail.action";
    }
}
