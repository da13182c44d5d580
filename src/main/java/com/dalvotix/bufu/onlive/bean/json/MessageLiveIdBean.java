/*
 * Data holder for a message that carries only a live-room id as a long, with getter, setter and a
 * toString for logs.
 */
package com.dalvotix.bufu.onlive.bean.json;

public class MessageLiveIdBean {
    //live_id	long		直播间id
    private long live_id;

    public long getLive_id() {
        return live_id;
    }

    public void setLive_id(long live_id) {
        this.live_id = live_id;
    }

    @Override
    public String toString() {
        return "MessageLiveIdBean{" +
                "live_id=" + live_id +
                '}';
    }
}
