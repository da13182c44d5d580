/*
 * Carries a page and a type for the new-host ranking request, and requestModelUrl returns the
 * constant path "/liveRankNewHost.action".
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class LiveRankNewHostRequest extends BaseRequest {

    private int page;
    private int type;

    public LiveRankNewHostRequest() {
    }

    public LiveRankNewHostRequest(int page, int type) {
        this.page = page;
        this.type = type;
    }

    /**
     * This constructor sets only page, so type keeps its default of 0, the same value the
     * no-argument constructor leaves in both fields.
     */
    public LiveRankNewHostRequest(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String requestModelUrl() {
        return "/liveRankNewHost.action";
    }
}
