/*
 * Paged list request whose constructor fixes the page size and leaves lastid null until its setter
 * is called; requestModelUrl names the endpoint.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * <b>功能描述:直播的列表请求</b><br/>
 */
public class LiveNewListRequest extends BaseParamBean {

    public LiveNewListRequest(int pagesize) {
        this.pagesize = pagesize;
    }

    private Long lastid;
    private Integer pagesize;

    public Long getLastid() {
        return lastid;
    }

    public void setLastid(Long lastid) {
        this.lastid = lastid;
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException if setPagesize was given null.
     */
    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/newLiveIndex.action";
    }


}
