/*
 * Holds an integer price and an integer cards value for a betting call under a fixed action path.
 * Both default to zero until set.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class BettingRequest extends BaseRequest {

    private int price;
    private int cards;

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCards(int cards) {
        this.cards = cards;
    }

    @Override
    public String requestModelUrl() {
        return "/betting.action";
    }

    public int getPrice() {
        return price;
    }

    public int getCards() {
        return cards;
    }
}
