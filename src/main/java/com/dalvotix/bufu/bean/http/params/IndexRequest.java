/*
 * Request for /313/index.action with a page number p, the current user's uid, a page size, a
 * view_first string and a time value. The two constructors differ only in whether time is given.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;
import com.dalvotix.bufu.tools.UserUtils;

public class IndexRequest extends BaseParamBean {

    private Integer p;
    /**
     * Captured from UserUtils at construction, so it reflects the user at that moment. pagesize
     * starts at 20, while p and view_first stay null until set.
     */
    private Long uid = UserUtils.getUserId();
    private Integer pagesize = 20;
    private String view_first;

    public Integer getP() {
        return p;
    }

    public void setP(Integer p) {
        this.p = p;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    public String getView_first() {
        return view_first;
    }

    public void setView_first(String view_first) {
        this.view_first = view_first;
    }

    @Override
    public String requestModelUrl() {
        return "/313/index.action";
    }

    private long time;

    /**
     * Leaves time at 0; use the long constructor or setTime to give it a value.
     */
    public IndexRequest() {
    }

    public IndexRequest(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
