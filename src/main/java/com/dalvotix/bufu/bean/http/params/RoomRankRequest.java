/*
 * Groups a uid, sub_match_id and group_id with paging values for "/hx/groupRank.action"; the ids
 * are nullable Long wrappers, while pagesize and pageindex are primitive int.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class RoomRankRequest extends BaseParamBean {
    private Long uid;
    private Long sub_match_id;
    private Long group_id;
    /**
     * Primitive, so it is never null; a value of 0 is stored as passed because nothing here checks
     * the range.
     */
    private int pagesize;
    private int pageindex;

    /**
     * Argument order is uid, sub_match_id, group_id, pagesize, pageindex; the last two are both
     * int, so swapping them compiles silently.
     */
    public RoomRankRequest(Long uid, Long sub_match_id, Long group_id, int pagesize, int pageindex) {
        this.uid = uid;
        this.sub_match_id = sub_match_id;
        this.group_id = group_id;
        this.pagesize = pagesize;
        this.pageindex = pageindex;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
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

    @Override
    public String requestModelUrl() {
        return "/hx/groupRank.action";
    }
}
