/*
 * Pairs a LiveUserBean with a MessageGiftBean, and obtain builds a copy that has its own data
 * object.
 */
package com.dalvotix.bufu.onlive.bean;

import com.dalvotix.bufu.onlive.bean.json.MessageGiftBean;

/**
 * 赠送礼物信息
 */
public class LiveGiftBean {

    private LiveUserBean info;
    private MessageGiftBean data;

    /**
     * Builds a new LiveGiftBean that shares the source's info reference but wraps a new
     * MessageGiftBean made from the source's data; a null liveGiftBean or null data throws
     * NullPointerException.
     */
    public static LiveGiftBean obtain(LiveGiftBean liveGiftBean) {
        MessageGiftBean messageGiftBean = new MessageGiftBean(liveGiftBean.getData());
        // Assigns config after the constructor call, so the new data holds the same config
        // reference as the source.
        messageGiftBean.config = liveGiftBean.getData().config;
        return new LiveGiftBean(liveGiftBean.getInfo(), messageGiftBean);
    }

    public LiveGiftBean(LiveUserBean info, MessageGiftBean data) {
        this.info = info;
        this.data = data;
    }

    public LiveUserBean getInfo() {
        return info;
    }

    public void setInfo(LiveUserBean info) {
        this.info = info;
    }

    public MessageGiftBean getData() {
        return data;
    }

    public void setData(MessageGiftBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LiveGiftBean{" +
                "info=" + info +
                ", data=" + data +
                '}';
    }
}
