/*
 * Holds a list of GiftNativeBean entries, set through the one-argument constructor or setGifts;
 * the no-argument constructor leaves the list null until one is set.
 */
package com.dalvotix.bufu.onlive.bean;

import java.util.List;

public class GiftFileConfigBean {

    private List<GiftNativeBean> gifts;

    public GiftFileConfigBean() {
    }

    public GiftFileConfigBean(List<GiftNativeBean> gifts) {
        this.gifts = gifts;
    }

    public List<GiftNativeBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftNativeBean> gifts) {
        this.gifts = gifts;
    }

    @Override
    public String toString() {
        return "GiftFileConfigBean{" +
                "gifts=" + gifts +
                '}';
    }
}
