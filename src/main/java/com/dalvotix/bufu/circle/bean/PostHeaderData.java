/*
 * Holds the display fields for a post's header: author name, send time, floor count, circle follow
 * state and background image URL. Each field has a plain getter and setter with no checks, so any
 * field left unset stays null or 0.
 */
package com.dalvotix.bufu.circle.bean;

public class PostHeaderData{
    //用户昵称
    private String userName;
    //发表时间
    private String sendTime;
    //楼层数
    private String floorsNum;
    //是否已关注圈子
    private int careState;
    //圈子背景图地址
    private String picUrl;
    //是否来自头图
    private boolean type=false;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getFloorsNum() {
        return floorsNum;
    }

    public void setFloorsNum(String floorsNum) {
        this.floorsNum = floorsNum;
    }

    public int getCareState() {
        return careState;
    }

    public void setCareState(int careState) {
        this.careState = careState;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * The type flag starts as false and stays false until setType(true) is called.
     */
    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
