/*
 * Wraps a list of LiveRankNewBean on top of ChoiceSortBean. The getter returns the stored list
 * itself, null until set, and nothing limits its size to three.
 */
package com.dalvotix.bufu.bean.http.bean;

import java.util.List;

/**
 * 直播间榜单前3名头像的bean对象
 */

public class LiveRankTopBean extends ChoiceSortBean {

    private List<LiveRankNewBean> topThree;

    public List<LiveRankNewBean> getTopThree() {
        return topThree;
    }

    public void setTopThree(List<LiveRankNewBean> topThree) {
        this.topThree = topThree;
    }
}
