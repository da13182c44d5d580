/*
 * Bundles an id, a search string and paging values for the recommend-search endpoint that
 * requestModelUrl names. Paging here is given by last_id together with pageSize; there is no
 * page-number field.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class RecommendSearchRequest extends BaseRequest {

    private long id;
    private String search_name;
    private long last_id;
    private int pageSize;

    public RecommendSearchRequest() {
    }

    /**
     * Fills all four fields in one call. The empty constructor instead leaves search_name null and
     * the three numbers at 0 until setters run.
     */
    public RecommendSearchRequest(long id, String search_name, long last_id, int pageSize) {
        this.id = id;
        this.search_name = search_name;
        this.last_id = last_id;
        this.pageSize = pageSize;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

    public long getLast_id() {
        return last_id;
    }

    public void setLast_id(long last_id) {
        this.last_id = last_id;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String requestModelUrl() {
        return "/recommendSearch.action";
    }
}
