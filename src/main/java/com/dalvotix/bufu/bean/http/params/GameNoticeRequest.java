/*
 * Fetches the notice for one game id. The no-argument constructor leaves the id at zero until
 * setId is called.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class GameNoticeRequest extends BaseRequest {

    private long id;

    public GameNoticeRequest() {
    }

    public GameNoticeRequest(long id) {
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
        return "/gameNotice.action";
    }
}
