/*
 * Holds the details of one shop item: seller uid, stock count, name, price, picture list, units
 * sold, item id, description and a list of AddressInfo entries. Fields are written through setters
 * and read through getters. toString joins them all into one line.
 */
package com.dalvotix.bufu.bean.http.bean;

import java.util.List;

/**
 * function:商城商品详情bean
 */
public class ShopDetailBean {

    private long uid;

    public long getUid() {
        return uid;
    }

    /**
     * Takes an int that widens into the long field, so any value set here stays within int range.
     * The same holds for setPrice, setSell_num and setId.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show in this bean.
     */
    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    /**
     * Within this class, description is read only by toString.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public long getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<AddressInfo> getAddress() {
        return address;
    }

    public void setAddress(List<AddressInfo> address) {
        this.address = address;
    }

    private int total_num;

    private String name;

    private long price;

    private List<String> pics;

    private long sell_num;

    private long id;

    private String description;

    private List<AddressInfo> address;

    @Override
    public String toString() {
        return "ShopDetailBean{" +
                "uid=" + uid +
                ", total_num=" + total_num +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", pics='" + pics + '\'' +
                ", sell_num=" + sell_num +
                ", id=" + id +
                ", description=" + description +
                ", address=" + address +
                '}';
    }
}
