/*
 * Carries userId2, a name, an int price, an int num and a netPhoto string for a BaseParamBean
 * subclass whose requestModelUrl returns a constant path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class AddShopRequest extends BaseParamBean {

    private long userId2;
    private String name;
    /**
     * price and num are ints stored as given, so zero or negative values are accepted. Any total,
     * such as price 300 times num 4 giving 1200, is not computed here.
     */
    private int price;
    private int num;
    private String netPhoto;

    public AddShopRequest() {
    }

    public AddShopRequest(long userId2, String name, int price, int num, String netPhoto) {
        this.userId2 = userId2;
        this.name = name;
        this.price = price;
        this.num = num;
        this.netPhoto = netPhoto;
    }

    public long getUserId2() {
        return userId2;
    }

    public void setUserId2(long userId2) {
        this.userId2 = userId2;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNetPhoto() {
        return netPhoto;
    }

    public void setNetPhoto(String netPhoto) {
        this.netPhoto = netPhoto;
    }

    @Override
    public String requestModelUrl() {
        return "/addShop.action";
    }
}
