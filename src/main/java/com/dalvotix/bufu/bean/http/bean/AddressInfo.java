/*
 * Holds a receiver's name, mobile number, city and address as strings, all null until their
 * setters run.
 */
package com.dalvotix.bufu.bean.http.bean;

public class AddressInfo {

    private String receiver_name;
    /**
     * Kept as a String, so leading zeros and a plus sign are kept as written.
     */
    private String receiver_mobile;
    private String receiver_city;
    private String receiver_add;

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getReceiver_city() {
        return receiver_city;
    }

    public void setReceiver_city(String receiver_city) {
        this.receiver_city = receiver_city;
    }

    public String getReceiver_add() {
        return receiver_add;
    }

    public void setReceiver_add(String receiver_add) {
        this.receiver_add = receiver_add;
    }
}
