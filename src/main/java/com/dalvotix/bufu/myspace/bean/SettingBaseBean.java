package com.dalvotix.bufu.myspace.bean;

public class SettingBaseBean {

    private int type;
    private String title;

    public SettingBaseBean() {
    }

    public SettingBaseBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
