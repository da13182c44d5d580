/*
 * Carries a page and a type for the new-member ranking request, and requestModelUrl returns the
 * constant path "/liveRankNewMember.action".
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class LiveRankNewMemberRequest extends BaseRequest {

    private int page;
    private int type;

    public LiveRankNewMemberRequest() {
    }

    public LiveRankNewMemberRequest(int page, int type) {
        this.page = page;
        this.type = type;
    }

    /**
     * This constructor sets only page, so type stays 0, which is also what the no-argument
     * constructor leaves in both fields.
     */
    public LiveRankNewMemberRequest(int page) {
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
        return "/liveRankNewMember.action";
    }
}
