/*
 * Same paging shape as RoomRankRequest without the uid, tied to "/hx/groupMedia.action"; the two
 * ids are nullable Long, and the paging values are primitive int.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class RoomVideoRequest extends BaseParamBean {
    private Long sub_match_id;
    private Long group_id;
    private int pagesize;
    private int pageindex;

    /**
     * pagesize comes before pageindex, and both are int, so a swapped call such as (id, id, 1, 20)
     * compiles and stores pagesize 1 and pageindex 20.
     */
    public RoomVideoRequest(Long sub_match_id, Long group_id, int pagesize, int pageindex) {
        this.sub_match_id = sub_match_id;
        this.group_id = group_id;
        this.pagesize = pagesize;
        this.pageindex = pageindex;
    }

    public Long getSub_match_id() {
        return sub_match_id;
    }

    public void setSub_match_id(Long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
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

    /**
     * Constant path, independent of the fields.
     */
    @Override
    public String requestModelUrl() {
        return "/hx/groupMedia.action";
    }
}
