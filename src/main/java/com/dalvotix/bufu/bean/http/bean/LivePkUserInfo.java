/*
 * Pairs one LivePkUserInfoItem with a list of JoinLiveUserInfoBean entries, both null until set;
 * toString relies on their own toString output.
 */
package com.dalvotix.bufu.bean.http.bean;

import java.util.List;

public class LivePkUserInfo {
    private LivePkUserInfoItem info;
    /**
     * The list is stored and returned as the same reference, so changes made through either side
     * are shared.
     */
    private List<JoinLiveUserInfoBean> live_gifters;

    public LivePkUserInfoItem getInfo() {
        return info;
    }

    public void setInfo(LivePkUserInfoItem info) {
        this.info = info;
    }

    public List<JoinLiveUserInfoBean> getLive_gifters() {
        return live_gifters;
    }

    public void setLive_gifters(List<JoinLiveUserInfoBean> live_gifters) {
        this.live_gifters = live_gifters;
    }

    @Override
    public String toString() {
        return "LivePkUserInfo{" +
                "info=" + info +
                ", live_gifters=" + live_gifters +
                '}';
    }
}
