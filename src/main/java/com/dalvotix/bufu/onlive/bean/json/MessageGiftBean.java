/*
 * Gift-sending message that extends the red-packet bean, so each instance also carries
 * redPacketId, batchNo and countdown. Stream id, gift id and the new and historical combo counts
 * arrive with the message, while config is a public GiftBean field that fastjson neither writes
 * nor reads.
 */
package com.dalvotix.bufu.onlive.bean.json;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalvotix.bufu.onlive.bean.GiftBean;

/**
 * 赠送礼物的实体类
 */
public class MessageGiftBean extends MessageRedPacketBean {

    //    	sid	long		流id
    //    	giftId	long		礼物Id
    //    	newNum	int		该礼物连击的数量
    //    	seriesNum	int		历史连击的数量
    //    	time	String		赠送时间


    private long sid;
    private long giftId;
    private int newNum;
    private int seriesNum;
    private String time;

    @JSONField(serialize = false, deserialize = false)
    public GiftBean config;

    public MessageGiftBean() {
    }

    /**
     * Copies only the five fields declared here; the inherited red-packet fields and config stay
     * at 0 or null on the copy.
     */
    public MessageGiftBean(MessageGiftBean bean) {
        this.sid = bean.getSid();
        this.giftId = bean.getGiftId();
        this.newNum = bean.getNewNum();
        this.seriesNum = bean.getSeriesNum();
        this.time = bean.getTime();
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public int getNewNum() {
        return newNum;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    public int getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(int seriesNum) {
        this.seriesNum = seriesNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Appends the parent's toString after this class's fields, so red-packet values show up in the
     * same log line.
     */
    @Override
    public String toString() {
        return "MessageGiftBean{" +
                "sid=" + sid +
                ", giftId=" + giftId +
                ", newNum=" + newNum +
                ", seriesNum=" + seriesNum +
                ", time='" + time + '\'' +
                ", config=" + config +
                "} " + super.toString();
    }
}
