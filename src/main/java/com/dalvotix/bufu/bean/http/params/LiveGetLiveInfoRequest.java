/*
 * Request for /liveDetail.action that mixes a String live_id with a primitive long uid, both set
 * by the constructor.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveGetLiveInfoRequest extends BaseParamBean {

    private String live_id;
    private long uid;

    /**
     * Passing a null Long as uid throws NullPointerException during unboxing; live_id may be null
     * and is stored as given.
     */
    public LiveGetLiveInfoRequest(String live_id, long uid) {
        this.live_id = live_id;
        this.uid = uid;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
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
        return "/liveDetail.action";
    }
}
