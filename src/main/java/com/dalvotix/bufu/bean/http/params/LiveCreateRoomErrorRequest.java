/*
 * Reports an err_msg for a String live_id through /ugc/liveErrorMessage.action.
 * CreateLiveRoomSuccRequest carries the same two fields plus hls and returns /ugc/createOk.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveCreateRoomErrorRequest extends BaseParamBean {

    private String live_id;
    private String err_msg;

    /**
     * Both strings are stored unchecked; null is kept as given.
     */
    public LiveCreateRoomErrorRequest(String live_id, String err_msg) {
        this.live_id = live_id;
        this.err_msg = err_msg;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    @Override
    public String requestModelUrl() {
        return "/ugc/liveErrorMessage.action";
    }
}
