/*
 * Holds a result code and a list of cards, each with a count and a type. card_list stays null
 * until it is set.
 */
package com.dalvotix.bufu.onlive.bean;

import java.util.List;

public class CardsBean {

    private int result;
    private List<CardListBean> card_list;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<CardListBean> getCard_list() {
        return card_list;
    }

    public void setCard_list(List<CardListBean> card_list) {
        this.card_list = card_list;
    }

    /**
     * One card entry: a count and a type code, both plain ints that default to 0.
     */
    public static class CardListBean {

        private int card_num;
        private int card_type;

        public int getCard_num() {
            return card_num;
        }

        public void setCard_num(int card_num) {
            this.card_num = card_num;
        }

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }
    }
}
