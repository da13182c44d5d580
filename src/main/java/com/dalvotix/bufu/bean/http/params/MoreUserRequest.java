/*
 * Holds a search name, a uid and paging values for the path '/searchUser.action' returned by
 * requestModelUrl. The constructor fills search_name, uid and pagesize; the remaining paging
 * values are set afterwards through setters.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 查找更多用户列表接口
 */
public class MoreUserRequest extends BaseParamBean {
    private String search_name;
    private Long uid;
    private Integer pageindex;
    private Integer pagesize;

    /**
     * pageindex is not set here, so it stays null until setPageindex is called.
     */
    public MoreUserRequest(String search_name, Long uid, Integer pagesize) {
        this.search_name = search_name;
        this.uid = uid;
        this.pagesize = pagesize;
    }

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getPageindex() {
        return pageindex;
    }

    public void setPageindex(Integer pageindex) {
        this.pageindex = pageindex;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }


    @Override
    public String requestModelUrl() {
        return "/searchUser.action";
    }

    /**
     * Primitive, so it reads 0, never null, until setLastid is called.
     */
    private long lastid;

    public void setLastid(long lastid) {
        this.lastid = lastid;
    }
}
