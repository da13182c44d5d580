/*
 * Request for /liveExtend.action holding live_id and uid as primitive longs given to the
 * constructor.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveExtendInfoRequest extends BaseParamBean {

    private long live_id;
    private long uid;

    /**
     * The parameters are primitive, so a null Long passed here throws NullPointerException while
     * unboxing, before the object exists.
     */
    public LiveExtendInfoRequest(long live_id, long uid) {
        this.live_id = live_id;
        this.uid = uid;
    }

    public long getLive_id() {
        return live_id;
    }

    public void setLive_id(long live_id) {
        this.live_id = live_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/liveExtend.action";
    }
}
