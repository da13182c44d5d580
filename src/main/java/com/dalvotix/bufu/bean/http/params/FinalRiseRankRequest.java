/*
 * Request parameters for a final ranking lookup, carrying only a sub-match id set in the
 * constructor. requestModelUrl returns the endpoint path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 最后进阶排行
 *
 */
public class FinalRiseRankRequest extends BaseParamBean {


    private Long sub_match_id;

    public FinalRiseRankRequest(Long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    public Long getSub_match_id() {
        return sub_match_id;
    }

    public void setSub_match_id(Long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    @Override
    public String requestModelUrl() {
        // Returns a fixed relative path; the caller supplies the host.
        return "/220/finalRiseRank.action";
    }
}
