/*
 * Holds coin amounts for card slots 2, 3 and 4 as ints; there is no field for slot 1. Amounts that
 * are never set read as 0, and toString prints all three for logging.
 */
package com.dalvotix.bufu.onlive.bean.json;

/**
 * 其他人下注 实体
 */

public class MessageOtherBetBean {

    /**
     * Declared in the order 4, 2, 3, and toString prints them in that same order.
     */
    private int card4_coin;
    private int card2_coin;
    private int card3_coin;

    public int getCard4_coin() {
        return card4_coin;
    }

    public void setCard4_coin(int card4_coin) {
        this.card4_coin = card4_coin;
    }

    public int getCard2_coin() {
        return card2_coin;
    }

    public void setCard2_coin(int card2_coin) {
        this.card2_coin = card2_coin;
    }

    public int getCard3_coin() {
        return card3_coin;
    }

    public void setCard3_coin(int card3_coin) {
        this.card3_coin = card3_coin;
    }

    @Override
    public String toString() {
        return "MessageOtherBetBean{" +
                "card4_coin=" + card4_coin +
                ", card2_coin=" + card2_coin +
                ", card3_coin=" + card3_coin +
                '}';
    }
}
