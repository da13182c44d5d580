/*
 * Plain data holder for a goods-purchase message: the quantity bought, the buyer's nickname and a
 * separate count, each read and written through its getter and setter, with toString printing all
 * three for logs.
 */
package com.dalvotix.bufu.onlive.bean.json;

/**
 * 购买道具实体类
 */
public class MessageBuyGoodsBean {
//	属性名	类型		描述
//	sell_num	int		购买道具数量
//	nick_name	String		购买道具人昵称

    private int count;
    private int sell_num;
    private String nick_name;

    /**
     * count is not among the keys listed above and is kept apart from sell_num.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    @Override
    public String toString() {
        return "MessageBuyGoodsBean{" +
                "sell_num=" + sell_num +
                ", nick_name='" + nick_name + '\'' +
                ", count=" + count +
                '}';
    }
}
