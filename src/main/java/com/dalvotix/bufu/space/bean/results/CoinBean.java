/*
 * A plain holder for one coin option: a flag, a price, a label text and an id, with getters and
 * setters and no logic.
 */
package com.dalvotix.bufu.space.bean.results;

public class CoinBean {

    private int flag;
    /**
     * A float, so a price like 0.1 is held only as the nearest float value.
     */
    private float price_coin;
    private String text;
    private long id;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public float getPrice_coin() {
        return price_coin;
    }

    public void setPrice_coin(float price_coin) {
        this.price_coin = price_coin;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
