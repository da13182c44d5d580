/*
 * Pairs a red-packet message with a maximum time and the wall-clock milliseconds at which this
 * object was created. fastjson reads and writes maxTime and data through their getters and
 * setters.
 */
package com.dalvotix.bufu.onlive.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalvotix.bufu.onlive.bean.json.MessageRedPacketBean;

public class RedPacketBean {

    private long maxTime;
    private MessageRedPacketBean data;
    /**
     * Left out of JSON in both directions, so its value comes only from the constructor's clock
     * reading.
     */
    @JSONField(deserialize = false, serialize = false)
    public final long date;

    public RedPacketBean(long maxTime, MessageRedPacketBean data) {
        this.maxTime = maxTime;
        this.data = data;
        this.date = System.currentTimeMillis();
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public MessageRedPacketBean getData() {
        return data;
    }

    public void setData(MessageRedPacketBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RedPacketBean{" + "maxTime=" + maxTime + ", data=" + data + ", date='" + date + '\'' + '}';
    }
}
