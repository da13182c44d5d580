/*
 * Requests one page of videos for a match, keyed by a match id, a page size and a page number. The
 * constructor takes pageSize before page, the reverse of the index-then-size order in
 * DanmakuRequest, so pass arguments carefully.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ElectionVideoRequest extends BaseRequest {

    private long matchId;
    private int pageSize;
    private int page;

    public ElectionVideoRequest() {
    }

    public ElectionVideoRequest(long matchId, int pageSize, int page) {
        this.matchId = matchId;
        this.pageSize = pageSize;
        this.page = page;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String requestModelUrl() {
        return "/electionVideo.action";
    }
}
