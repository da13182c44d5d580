/*
 * Paged request for /boxing_match/getRank.action, keyed by sub_match_id and uid. The constructor
 * sets the page index and page size along with both ids, and each can be changed later through its
 * setter.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**擂台 排行榜 请求参数*/
public class ChallengeBonusRequest extends BaseParamBean {

    private Long sub_match_id;
    private Long uid;
    private Integer pageindex;
    private Integer pagesize;

    public ChallengeBonusRequest(Long sub_match_id, Long uid,Integer pageindex, Integer pagesize) {
        this.sub_match_id = sub_match_id;
        this.uid = uid;
        this.pageindex = pageindex;
        this.pagesize = pagesize;
    }

    public Long getSub_match_id() {
        return sub_match_id;
    }

    public void setSub_match_id(Long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * Returns int while the field is an Integer, so the value is unboxed; if pageindex was
     * constructed or set as null, this throws NullPointerException.
     */
    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(Integer pageindex) {
        this.pageindex = pageindex;
    }

    /**
     * Unboxes the same way as getPageindex, so a null pagesize throws NullPointerException here.
     */
    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/boxing_match/getRank.action";
    }
}
