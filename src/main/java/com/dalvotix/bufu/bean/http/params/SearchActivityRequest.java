/*
 * Holds a user id, search text, page index and page size for the activity search endpoint. It
 * extends BaseParamBean instead of BaseRequest. The @Override on requestModelUrl shows that
 * BaseParamBean or a type above it also declares that method, and unset numbers read 0.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class SearchActivityRequest extends BaseParamBean {

    private long uid;
    private String search_name;
    private int pageindex;
    private int pagesize;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public long getUid() {
        return uid;
    }

    public String getSearch_name() {
        return search_name;
    }

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/searchActivity.action";
    }
}
