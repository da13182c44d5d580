/*
 * Wraps a list of GiftBean; the list is held as passed, not copied, and stays null with the empty
 * constructor.
 */
package com.dalvotix.bufu.onlive.bean;

import java.util.List;

public class GiftConfigBean {

    private List<GiftBean> gifts;

    public GiftConfigBean() {
    }

    public GiftConfigBean(List<GiftBean> gifts) {
        this.gifts = gifts;
    }

    public List<GiftBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftBean> gifts) {
        this.gifts = gifts;
    }
}
