package com.dalvotix.bufu.myspace.bean;

public class SettingButtonItem {

    private String title;

    public SettingButtonItem() {
    }

    public SettingButtonItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
