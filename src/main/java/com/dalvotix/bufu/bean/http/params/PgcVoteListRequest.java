/*
 * Carries a user ID and a live_id for the "/pgcVoteList.action" request.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class PgcVoteListRequest extends BaseRequest {

    /**
     * uid is a long that defaults to 0, while live_id is a String that stays null until setLive_id
     * runs.
     */
    private long uid;
    private String live_id;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    @Override
    public String requestModelUrl() {
        return "/pgcVoteList.action";
    }
}
