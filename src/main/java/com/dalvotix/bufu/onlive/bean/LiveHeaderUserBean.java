/*
 * Extends LiveUserBean with three int flags: isV, isRobot and isVIP. Both constructors pass the
 * MessageUserBean to the superclass, and only the second also sets isV. isRobot and isVIP stay 0
 * until their setters run.
 */
package com.dalvotix.bufu.onlive.bean;

import com.dalvotix.bufu.onlive.bean.json.MessageUserBean;

/**
 * 直播头部用户信息
 */
public class LiveHeaderUserBean extends LiveUserBean {

    private int isV;
    private int isRobot;

    public LiveHeaderUserBean(MessageUserBean messageUserBean) {
        super(messageUserBean);
    }

    public LiveHeaderUserBean(MessageUserBean messageUserBean, int isV) {
        super(messageUserBean);
        this.isV = isV;
    }

    public int getIsV() {
        return isV;
    }

    public void setIsV(int isV) {
        this.isV = isV;
    }

    public int getIsRobot() {
        return isRobot;
    }

    public void setIsRobot(int isRobot) {
        this.isRobot = isRobot;
    }

    @Override
    public String toString() {
        // Prints isV and isRobot, then the superclass text; isVIP is not included.
        return "LiveHeaderUserBean{" +
                "isV=" + isV +
                ", isRobot=" + isRobot +
                "} " + super.toString();
    }

    private int isVIP;

    public int getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(int isVIP) {
        this.isVIP = isVIP;
    }
}
