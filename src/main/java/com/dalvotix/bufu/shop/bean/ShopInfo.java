package com.dalvotix.bufu.shop.bean;

import java.util.List;

public class ShopInfo {

    private String name;
    private int price;
    private int total_num;
    private int sell_num;
    private List<String> pics;
    private long id;
    public boolean selected;

    public ShopInfo() {
    }

    public ShopInfo(long id, String name, String price, int sell_num, List<String> pics) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.sell_num = sell_num;
        this.pics = pics;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
