package com.dalvotix.bufu.onlive.bean;

import java.util.List;

public class CardsBean {

    private List<Object> card_list;

    public List<Object> getCard_list() {
        return card_list;
    }

    public void setCard_list(List<Object> card_list) {
        this.card_list = card_list;
    }
}
