/*
 * Carries a match id plus page and pageSize for the rise-rank endpoint named by requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class RiseRankRequest extends BaseRequest {

    private long matchId;
    private int page;
    private int pageSize;

    public RiseRankRequest() {
    }

    /**
     * Sets matchId, page and pageSize in that order. The no-argument form leaves all three at 0
     * until the setters change them.
     */
    public RiseRankRequest(long matchId, int page, int pageSize) {
        this.matchId = matchId;
        this.page = page;
        this.pageSize = pageSize;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String requestModelUrl() {
        return "/riseRank.action";
    }
}
