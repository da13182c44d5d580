/*
 * Holds up to four dealt hands, one per numbered slot. Each slot has its own CardsBean subclass
 * that adds nothing, so all card data and behaviour come from CardsBean.
 */
package com.dalvotix.bufu.onlive.bean.json;

import com.dalvotix.bufu.onlive.bean.CardsBean;

//牌面发牌 实体 4个
public class MessageDealBean {

    /**
     * Declared in the order 1, 3, 2, 4, but each is read and written through its own numbered
     * accessor.
     */
    private Cards1Bean cards1;
    private Cards3Bean cards3;
    private Cards2Bean cards2;
    private Cards4Bean cards4;

    public Cards1Bean getCards1() {
        return cards1;
    }

    public void setCards1(Cards1Bean cards1) {
        this.cards1 = cards1;
    }

    public Cards3Bean getCards3() {
        return cards3;
    }

    public void setCards3(Cards3Bean cards3) {
        this.cards3 = cards3;
    }

    public Cards2Bean getCards2() {
        return cards2;
    }

    public void setCards2(Cards2Bean cards2) {
        this.cards2 = cards2;
    }

    public Cards4Bean getCards4() {
        return cards4;
    }

    public void setCards4(Cards4Bean cards4) {
        this.cards4 = cards4;
    }

    /**
     * Each empty subclass gives a slot its own type, yet any of them can still be passed where a
     * CardsBean is expected, for example to DealView.setData.
     */
    public static class Cards1Bean extends CardsBean {


    }

    public static class Cards3Bean extends CardsBean {
    }

    public static class Cards2Bean extends CardsBean {
    }

    public static class Cards4Bean extends CardsBean {
    }
}
