/*
 * Pairs a LiveUserBean with a MessageGiftAllBean and is the argument type of
 * LiveMessageListener.onAllGiftsReceived.
 */
package com.dalvotix.bufu.onlive.bean;

import com.dalvotix.bufu.onlive.bean.json.MessageGiftAllBean;

public class LiveGiftAllBean {

    private LiveUserBean info;
    private MessageGiftAllBean data;

    /**
     * Stores the two references as given, and either may be null; the setters can replace them
     * later.
     */
    public LiveGiftAllBean(LiveUserBean info, MessageGiftAllBean data) {
        this.info = info;
        this.data = data;
    }

    public LiveUserBean getInfo() {
        return info;
    }

    public void setInfo(LiveUserBean info) {
        this.info = info;
    }

    public MessageGiftAllBean getData() {
        return data;
    }

    public void setData(MessageGiftAllBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LiveGiftAllBean{" +
                "info=" + info +
                ", data=" + data +
                '}';
    }
}
