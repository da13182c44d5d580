/*
 * Request parameters for a paged topic list within a sub-match. The ids are boxed Longs and the
 * paging values are primitive ints, all set in the constructor. requestModelUrl returns the
 * endpoint path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class ElectionTopicRequest extends BaseParamBean {

    private Long user_id;
    private Long sub_match_id;
    /**
     * Primitive ints cannot be null and default to 0. They are stored as given with no lower
     * bound, so a negative or zero page size passes through unchanged.
     */
    private int pagesize;
    private int pageindex;

    public ElectionTopicRequest(Long user_id, Long sub_match_id, int pagesize, int pageindex) {
        this.user_id = user_id;
        this.sub_match_id = sub_match_id;
        this.pagesize = pagesize;
        this.pageindex = pageindex;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getSub_match_id() {
        return sub_match_id;
    }

    public void setSub_match_id(Long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    @Override
    public String requestModelUrl() {
        return "/hx/topic.action";
    }
}
