/*
 * Holds a sign string and a sex value kept as a plain int, with no range check, so any int is
 * stored.
 */
package com.dalvotix.bufu.onlive.bean.json;

public class MessagePKListBean {

    private String sign;
    private int sex;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
