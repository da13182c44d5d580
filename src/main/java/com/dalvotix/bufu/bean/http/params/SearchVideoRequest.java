/*
 * Holds a uid, search text and paging values for "/search/search.action"; unlike RoomVideoRequest,
 * pagesize and pageindex are Integer wrappers and so may be null.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class SearchVideoRequest extends BaseParamBean {
    private Long uid;
    /**
     * Stored as given; no trimming or empty check happens here, so an empty string is kept as is.
     */
    private String search_name;
    private Integer pagesize;
    private Integer pageindex;

    /**
     * An int literal autoboxes to Integer, so (uid, text, 20, 1) stores pagesize 20 and pageindex
     * 1.
     */
    public SearchVideoRequest(Long uid, String search_name, Integer pagesize, Integer pageindex) {
        this.uid = uid;
        this.search_name = search_name;
        this.pagesize = pagesize;
        this.pageindex = pageindex;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    public Integer getPageindex() {
        return pageindex;
    }

    public void setPageindex(Integer pageindex) {
        this.pageindex = pageindex;
    }

    @Override
    public String requestModelUrl() {
        return "/search/search.action";
    }
}
