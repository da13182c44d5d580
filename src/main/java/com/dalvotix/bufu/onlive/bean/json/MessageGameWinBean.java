/*
 * Holds a game name and a coin value, both as strings, so coin keeps whatever text it is given and
 * is never parsed here.
 */
package com.dalvotix.bufu.onlive.bean.json;

public class MessageGameWinBean {

    private String game;
    private String coin;

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
