/*
 * Carries a single long id for the "/matchHome.action" request, and id defaults to 0 when the
 * no-argument constructor is used.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MatchHomeRequest extends BaseRequest {

    private long id;

    public MatchHomeRequest() {
    }

    public MatchHomeRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String requestModelUrl() {
        return "/matchHome.action";
    }
}
