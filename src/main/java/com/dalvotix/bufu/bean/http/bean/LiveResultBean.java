/*
 * Holds four int totals for an ended live session, with plain accessors and a toString for
 * debugging. Nothing is computed here, and each value stays 0 until it is set.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * 结束直播间bean
 */

public class LiveResultBean {

    /**
     * The unit of duration_time is not fixed by this class; the value is stored exactly as
     * received.
     */
    private int duration_time;//时长
    private int online_number;//观看人数
    /**
     * sum_card is a plain int total that appears in toString between online_number and
     * support_num.
     */
    private int sum_card;
    private int support_num;//贡献值

    public int getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(int duration_time) {
        this.duration_time = duration_time;
    }

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    public int getSum_card() {
        return sum_card;
    }

    public void setSum_card(int sum_card) {
        this.sum_card = sum_card;
    }

    public int getSupport_num() {
        return support_num;
    }

    public void setSupport_num(int support_num) {
        this.support_num = support_num;
    }


    @Override
    public String toString() {
        return "LiveResultBean{" +
                "duration_time=" + duration_time +
                ", online_number=" + online_number +
                ", sum_card=" + sum_card +
                ", support_num=" + support_num +

                '}';
    }
}
