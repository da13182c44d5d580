/*
 * Request for /ugc/pkCheck.action carrying a Long uid and a Long live_id. The constructor takes
 * uid first, then live_id, the reverse of several sibling requests.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveCheckIsAgreeRequest extends BaseParamBean {

    private Long uid;
    private Long live_id;

    /**
     * The two parameters share the type Long, so swapping them at a call site compiles without
     * error.
     */
    public LiveCheckIsAgreeRequest(Long uid, Long live_id) {
        this.uid = uid;
        this.live_id = live_id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getLive_id() {
        return live_id;
    }

    public void setLive_id(Long live_id) {
        this.live_id = live_id;
    }

    @Override
    public String requestModelUrl() {
        return "/ugc/pkCheck.action";
    }
}
