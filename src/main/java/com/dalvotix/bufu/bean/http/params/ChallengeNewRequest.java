/*
 * Request for /234/boxing_match/getIndex.action carrying sub_match_id, uid, and a page index and
 * page size. The one constructor fills all four, and each can be changed afterwards through its
 * setter.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**擂台赛 请求参数*/
public class ChallengeNewRequest extends BaseParamBean {

    private Long sub_match_id;
    private Long uid;
    /**
     * The page fields are primitive int, unlike the Integer fields of ChallengeBonusRequest, so
     * they can never be null and their getters never unbox.
     */
    private int pageindex;
    private int pagesize;

    public ChallengeNewRequest(Long sub_match_id, Long uid, int pageindex, int pagesize) {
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

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/234/boxing_match/getIndex.action";
    }
}
