/*
 * Bundles the values for choosing a room manager: the live id as a String and two primitive user
 * ids, live_uid and manager_uid. requestModelUrl gives '/setLiveManager.action' as the path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 选取房管
 */
public class LiveRoomManagerRequest extends BaseParamBean {
    private String live_id;
    private long live_uid;
    private long manager_uid;

    /**
     * This is the only constructor, so every instance starts with all three values supplied. The
     * long ids can never be null.
     */
    public LiveRoomManagerRequest(String live_id, long live_uid, long manager_uid) {
        this.live_id = live_id;
        this.live_uid = live_uid;
        this.manager_uid = manager_uid;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public long getLive_uid() {
        return live_uid;
    }

    public void setLive_uid(long live_uid) {
        this.live_uid = live_uid;
    }

    public long getManager_uid() {
        return manager_uid;
    }

    public void setManager_uid(long manager_uid) {
        this.manager_uid = manager_uid;
    }

    @Override
    public String requestModelUrl() {
        return "/setLiveManager.action";
    }
}
