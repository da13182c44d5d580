/*
 * Request for /getActingMediaList.action, built either with a page size alone or with a time value
 * and a page size. uid and view_first are filled only through setters.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class HandpickListRequset extends BaseParamBean {


    public HandpickListRequset(Integer pagesize) {
        this.pagesize = pagesize;
    }

    private Long uid;
    private Integer pagesize;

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


    @Override
    public String requestModelUrl() {
        return "/getActingMediaList.action";
    }

    /**
     * These fields are declared after the first constructor, but they still start at their
     * defaults before either constructor body runs. So time is 0 when the one-argument constructor
     * is used, and view_first is 0 until it is set.
     */
    private long time;
    private int view_first;

    public HandpickListRequset(long time, Integer pagesize) {
        this.time = time;
        this.pagesize = pagesize;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setView_first(int view_first) {
        this.view_first = view_first;
    }
}
